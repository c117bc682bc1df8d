/*
 * Estimates an untreated LDL from a treated measurement. For each therapy flag on the Patient, it
 * divides ldl_rx by the fraction of LDL that therapy leaves. It writes ldl and ldl_imputed back
 * onto the Patient and returns ldl_imputed. A known baseline (ldl_bl > 0) takes precedence over
 * the estimate for both fields.
 */
package ca.ubc.circl.cardiorisk;

public class LDLReduction  {

	public double calc( Patient P ) {

		P.ldl_imputed = 0.0;

		// Treated ?
		if (P.ldl_tx) {
			P.ldl_imputed = P.ldl_rx;

			// (A) Ezetimibe
			if (P.ezetimibe) {
				P.ldl_imputed /= 0.8;
			}

			// (B) Statin
			if (P.statin_type > 0 && P.statin_dose > 0) {
				double ans = 0;
				final int x[][] = new int[][] {
						// Atorvastatin, Fluvastatin, Lovastatin, Pravastatin, Rosuvastatin, Simvastatin
						{ 100, 100, 100, 74, 100, 60 },
						{ 100, 80,  79,  70, 63,  54 },
						{ 78,  76,  73,  62, 57,  48 },
						{ 75,  70,  69,  59, 52,  45 },
						{ 65,  64,  60,  53, 49,  100 },
				};
				// Rows are indexed by statin_dose − 1 and columns by statin_type − 1. Each cell is
				// the percentage of LDL remaining. For example, a cell of 70 turns ldl_rx 2.1 into
				// 2.1 / 0.70 = 3.0.
				ans = x[ P.statin_dose-1 ][ P.statin_type-1 ];
				P.ldl_imputed /= ans/100;
			}

			// (C) Niacin XR
			if ( P.niacin > 0)  {
				final double x[] = { 1.0, 0.925, 0.875, 0.825, 0.775 };
				P.ldl_imputed /= x[ P.niacin ];
			}

			// (D) Resin
			if ( P.resin ) {
				P.ldl_imputed /= 0.85;
			}

			// (E) PCSK9
			if ( P.pcsk9 > 0 ) {
				final double x[] = {  0.65, 0.5, 0.5, 0.5, 0.5 };
				P.ldl_imputed /= x[ P.pcsk9-1 ];
			}

			// prefer the baseline LDL when known
			P.ldl = ( P.ldl_bl > 0.0 ) ? P.ldl_bl : P.ldl_imputed;			
		}
		else if (P.ldl == 0.0) {
			P.ldl = P.ldl_bl;
		}

		// A positive baseline replaces the returned value as well, whether or not treatment was
		// recorded.
		if ( P.ldl_bl > 0.0 ) {
			P.ldl_imputed = P.ldl_bl;
		}
		
		return P.ldl_imputed;
	}
}
