/*
 * Classifies a patient for familial hypercholesterolemia under three rule sets (Canadian, Simon
 * Broome and a Dutch points score) and can append localized HTML lists explaining each verdict to
 * a result string. DisplayFH first settles on one LDL value and, when displaying, an age- and
 * gender-based LDL percentile. It then runs the three rule sets in order, collecting "definite"
 * and "consider DNA" flags across all of them, and takes the Dutch score from computeFH. Output is
 * appended to result, so callers read it through updateResult after DisplayFH(true); PatientFH
 * gets the same status with no output.
 */
package ca.ubc.circl.cardiorisk;

public class FHClass
{
	
	private Patient pt;
	private String result;
	/**
	 * Bit values combined in DisplayFH's return value.
	 */
	public static final int FH_STATUS_CONCERN	=1;
	public static final int FH_STATUS_DEFINITE	=2;
	
	/**
	 * result_var is the starting text that every message is appended to; nothing clears it, so
	 * repeated DisplayFH(true) calls keep adding.
	 */
	FHClass(Patient pt_var, String result_var)
	{
		this.pt = pt_var;
		this.result = result_var;
	}

	/**
	 * Returns the accumulated text, including everything DisplayFH(true) appended since
	 * construction.
	 */
	public String updateResult()
	{
	 return result;
	}

	/**
	 * newLine is ignored: every call adds "<br>" after the message, including after bare list tags
	 * such as "<ul>".
	 */
	private void AddMessage(String message, boolean newLine)
	{
		result += message+"<br>";
	}

	private void AddListMessage(String message)
	{
		result += "<li>"+message+"</li>";
	}
	
	/**
	 * Only fhx_premcvd codes 3, 5 and 6 count as a positive family history; the same code also
	 * indexes CardioRisk.FamHxPremCVDArray for display.
	 */
	private boolean IsFamHxPremCVD(){
		return pt.fhx_premcvd == 3 || pt.fhx_premcvd == 5 || pt.fhx_premcvd == 6;
	}

	/**
	 * Dutch points score, built from its own LDL value using the same precedence as DisplayFH, so
	 * both agree on the LDL used.
	 */
	private int computeFH()
	{
		int score;
		// LDL precedence: the mmol/L Friedewald estimate (chol - hdl - tg/2.2) needs all three
		// inputs positive, else 0; a measured ldl overrides it; on treatment an imputed value
		// overrides that, and a baseline value wins over all. Example: chol 7.0, hdl 1.2, tg 2.2
		// gives 4.8.
		double totalLDL;
		
		if (pt.chol > 0 && pt.hdl>0 && pt.tg>0)
			totalLDL = pt.chol-pt.hdl-pt.tg/2.2;
		else
			totalLDL=0;
		
		if (pt.ldl > 0)
			totalLDL = pt.ldl;
		
		if (pt.ldl_tx)
		{
			if (pt.ldl_imputed  > 0)
				totalLDL=pt.ldl_imputed;
			
			if (pt.ldl_bl > 0)
				totalLDL=pt.ldl_bl;
		}
		
		//#1
		if (pt.fh_fhx_premCVD || pt.fh_fhx_LDL)
			score=1;
		else
			score=0;
		
		//#2
		if (pt.fh_fhx_tendon || pt.fh_fhx_18LDL || pt.fh_fhx_arcus)
		{
			// Each numbered item scores once, however many of its conditions hold, e.g. tendon and
			// arcus in relatives still add only 2.
			score+=2;
		}
		//#3
		if (pt.fh_cad_athero)
			score+=2;
		
		//#4
		if (pt.fh_noncad_athero)
			score++;
		
		//#5
		if (pt.tendon)
			score+=6;
		
		//#6
		if (pt.arcus)
			score+=4;
		
		//#7
		if (totalLDL >= 8.5)
			score+=8;
		else if (totalLDL >= 6.5)
			score+=5;
		else if (totalLDL >= 5.0)
			score+=3;
		else if (totalLDL >= 4)
			score+=1;
		
		//#8
		if (pt.fh_DNA)
			score+=8;
		
		// Only the highest LDL band counts, so the score ranges from 0 to 32. Example: own tendon
		// xanthoma (6) plus LDL 6.8 (5) gives 11.
		return score;
	}

	/**
	 * With display false nothing is appended and only the status is computed; the return value is
	 * 0 or a sum of the two FH_STATUS constants.
	 */
	public int DisplayFH(boolean display)
	{
		int ret=0;
		// The label follows the LDL source chosen below, so printed lines say which value the
		// thresholds were applied to.
		String ldl_str = CardioRisk.STRID_LDL[CardioRisk.LANG];
		
		double ldl;
		if (pt.chol > 0 && pt.hdl>0 && pt.tg>0)
			ldl = pt.chol-pt.hdl-pt.tg/2.2;	/* if no chol, can't show */
		else
			ldl=0;
		
		if (pt.ldl > 0)
			ldl = pt.ldl;
		
		if (pt.ldl_tx)
		{
			if (pt.ldl_imputed  > 0)
			{
				ldl=pt.ldl_imputed;
				ldl_str = CardioRisk.STRID_IMPUTED_LDL[CardioRisk.LANG];
			}
			
			if (pt.ldl_bl > 0)
			{
				ldl=pt.ldl_bl;
				// Checked after the imputed value, so a baseline LDL overrides both the value and
				// the label.
				ldl_str = CardioRisk.STRID_KNOWN_LDL[CardioRisk.LANG];
			}
		}

		// If display is false, we just return the status and no output
		if (display)
		{
			//LDL percentile
			int perc=95;
			// Every branch assigns perc, so the initial 95 never survives. Each age row covers all
			// ages up to its bound, so ages under 12 use the first row. Example: gender 0, age 15,
			// LDL 3.1 falls between 3.06 and 3.74, giving 86.
			if (pt.gender == 0)
			{
				if (pt.age <= 12) { if (ldl >= 3.98) perc=98; else if (ldl >= 3.24) perc=86; else if (ldl >= 2.50) perc=54; else perc=0;}
				else if (pt.age <= 13) { if (ldl >= 3.86) perc=98; else if (ldl >= 3.15) perc=86; else if (ldl >= 2.44) perc=54; else perc=0;}
				else if (pt.age <= 14) { if (ldl >= 3.76) perc=98; else if (ldl >= 3.08) perc=86; else if (ldl >= 2.39) perc=54; else perc=0;}
				else if (pt.age <= 15) { if (ldl >= 3.74) perc=98; else if (ldl >= 3.06) perc=86; else if (ldl >= 2.38) perc=54; else perc=0;}
				else if (pt.age <= 16) { if (ldl >= 3.81) perc=98; else if (ldl >= 3.11) perc=86; else if (ldl >= 2.41) perc=54; else perc=0;}
				else if (pt.age <= 17) { if (ldl >= 3.91) perc=98; else if (ldl >= 3.18) perc=86; else if (ldl >= 2.46) perc=54; else perc=0;}
				else if (pt.age <= 18) { if (ldl >= 4.00) perc=98; else if (ldl >= 3.25) perc=86; else if (ldl >= 2.51) perc=54; else perc=0;}
				else if (pt.age <= 19) { if (ldl >= 4.09) perc=98; else if (ldl >= 3.32) perc=86; else if (ldl >= 2.56) perc=54; else perc=0;}
				else if (pt.age <= 20) { if (ldl >= 4.14) perc=98; else if (ldl >= 3.37) perc=86; else if (ldl >= 2.59) perc=54; else perc=0;}
				else if (pt.age <= 25) { if(ldl>=3.8013964313421256) perc=95; else if(ldl>=3.568657874321179) perc=90; else if(ldl>=2.611843806568399 ) perc=50; else if(ldl>=1.8877682958365658) perc=10; else if(ldl>=1.7067494181536074) perc=5;else perc=0;}
				else if (pt.age <= 30) { if (ldl >= 4.266873545384018) perc=95; else if(ldl>=4.059994828032066) perc=90; else if(ldl>=2.99974140160331 ) perc=50; else if(ldl>=1.9394879751745537 ) perc=10; else if(ldl>=1.8101887768295837)perc=5;else perc=0;}
				else perc=0;
			}
			else if (pt.gender == 1)
			{
				if (pt.age <= 12) { if(ldl >= 3.52 ) perc=95; else if(ldl >= 2.96 ) perc=83; else if(ldl >= 2.38 ) perc=53; else perc=0;}
				else if (pt.age <= 13) { if(ldl >= 3.55 ) perc=95; else if(ldl >= 2.98 ) perc=83; else if(ldl >= 2.41 ) perc=53; else perc=0;}
				else if (pt.age <= 14) { if(ldl >= 3.57 ) perc=95; else if(ldl >= 3.00 ) perc=83; else if(ldl >= 2.41 ) perc=53; else perc=0;}
				else if (pt.age <= 15) { if(ldl >= 3.61 ) perc=95; else if(ldl >= 3.03 ) perc=83; else if(ldl >= 2.43 ) perc=53; else perc=0;}
				else if (pt.age <= 16) { if(ldl >= 3.68 ) perc=95; else if(ldl >= 3.07 ) perc=83; else if(ldl >= 2.45 ) perc=53; else perc=0;}
				else if (pt.age <= 17) { if(ldl >= 3.77 ) perc=95; else if(ldl >= 3.13 ) perc=83; else if(ldl >= 2.47 ) perc=53; else perc=0;}
				else if (pt.age <= 18) { if(ldl >= 3.90 ) perc=95; else if(ldl >= 3.22 ) perc=83; else if(ldl >= 2.52 ) perc=53; else perc=0;}
				else if (pt.age <= 19) { if(ldl >= 4.06 ) perc=95; else if(ldl >= 3.32 ) perc=83; else if(ldl >= 2.57 ) perc=53; else perc=0;}
				else if (pt.age <= 20) { if(ldl >= 4.14 ) perc=95; else if(ldl >= 3.37 ) perc=83; else if(ldl >= 2.59 ) perc=53; else perc=0;}
				else if (pt.age <= 25) { if(ldl>=3.516938194983191) perc=90; else if(ldl>=2.534264287561417 ) perc=50; else if(ldl>=1.6033100594776313) perc=10; else perc=0;}
				else if (pt.age <= 30) { if(ldl>=3.904835790018102) perc=95; else if(ldl>=3.6462373933281613 ) perc=90; else if(ldl>=2.6635634859063875) perc=50; else if(ldl>=1.8877682958365658) perc=10; else if(ldl>=1.8101887768295837) perc=5; else perc=0;}
				else perc=0;
			}
			else perc=0;

			// perc 0 means below the lowest threshold, over 30, or an unlisted gender, and then no
			// percentile line is shown.
			if (perc>0)
			{
				AddMessage("<ul>",false);
				AddListMessage(String.format(CardioRisk.STRID_LDL_PERCENTILE[CardioRisk.LANG], perc));
				AddMessage("</ul>",false);
			}
		}

		// CANADIAN CRITERIA
		if (display)
		{
			AddMessage("<ul>",false);
			AddListMessage(CardioRisk.STRID_FH_CANADIAN[CardioRisk.LANG]);
			AddMessage("<ul>",false);
		}
		// definite and consider_dna stay set once any rule set sets them and feed the final return
		// value; specialist only adds the Canadian referral line.
		boolean possible;
		boolean definite=false;
		boolean specialist=false;
		boolean consider_dna=false;
		int relatives;
		// bits: 1 relative prem. CVD, 2 relative LDL >= 95th pct, 4 relative tendon xanthoma,
		// 8 relative < 18 with LDL >= 95th pct, 0x10 own tendon xanthoma, 0x20 own arcus
		relatives=0;
		// Bits 1, 2 and 8 select "probable" below and bit 0x10 selects "definite".
		if (IsFamHxPremCVD()) relatives|=1;
		if (pt.fh_fhx_LDL) relatives|=2;
		if (pt.fh_fhx_tendon) relatives|=4;
		if (pt.fh_fhx_18LDL) relatives|=8;
		if (pt.tendon) relatives|=0x10;
		if (pt.arcus) relatives|=0x20;
		
		possible=false;
		
		// The checks overlap, so the effective threshold is 4.0 under 18, 4.5 from 18 to 39 and
		// 5.0 from 40. Example: LDL 4.7 qualifies at age 30 but not at 45.
		if (pt.age<18) if (ldl>=4.0) possible=true;
		if (pt.age<40) if (ldl>=4.5) possible=true;
		if (pt.age>=40) if (ldl>=5.0) possible=true;
	 	
	 	if (possible)
	 	{
	 		// Once LDL qualifies, very high LDL, own tendon xanthoma or a DNA finding in the
	 		// patient or a relative makes the diagnosis definite.
	 		if (ldl>=8.5 || ((relatives&0x10)>0)||pt.fh_DNA||pt.fh_fhx_fhDNA)
	 		{
	 			if (display) AddListMessage(CardioRisk.STRID_FH_DEFINITE[CardioRisk.LANG]);
	 			definite=true;
	 			consider_dna=true;
	 		}
	 		else if (((relatives&1)>0)||((relatives&2)>0)||
	 				 ((relatives&8)>0)||pt.early_ascvd )
	 		{
				if (display) AddListMessage(CardioRisk.STRID_FH_PROBABLE[CardioRisk.LANG]+CardioRisk.STRID_FH_CONSIDER_DNA[CardioRisk.LANG]);
	 			specialist=true;
	 			consider_dna=true;
	 		}
	 		else
	 		{
	 			if (display) AddListMessage(CardioRisk.STRID_FH_HYPERCHOL[CardioRisk.LANG]+CardioRisk.STRID_FH_CONSIDER_DNA[CardioRisk.LANG]);
	 			specialist=true;
	 		}
	 	}
	 	else
	 		if (pt.fh_DNA)
	 		{
	 			if (display) AddListMessage(CardioRisk.STRID_FH_DEFINITE[CardioRisk.LANG]);
	 			definite=true;
	 			consider_dna=true;
	 		}
	 		else
	 		{	
	 			if (display)
	 				AddListMessage(CardioRisk.STRID_FH_INSUFFICIENT[CardioRisk.LANG]);
	 		}	
			// Three lists are open here; this one holds the supporting findings, and the three
			// closing tags below return to the starting nesting level.
			if (display)
			{
				AddMessage("<ul>",false);
				if (pt.fh_DNA)
					AddListMessage(CardioRisk.STRID_FH_DNA[CardioRisk.LANG]);
				// Only the highest LDL band reached is listed.
				if (ldl>=8.5)
					AddListMessage(ldl_str+" \u2265 8.5mmol/L");
				else
					if (ldl>=5.0)
						AddListMessage(ldl_str+" \u2265 5.0mmol/L");
					else if (ldl>=4.5)
						AddListMessage(ldl_str+" \u2265 4.5mmol/L");
					else if (ldl>=4.0)
						AddListMessage(ldl_str+" \u2265 4.0mmol/L");
	
				if ((relatives&0x10)>0) AddListMessage(CardioRisk.STRID_TENDON_XAN[CardioRisk.LANG]);
				if (pt.early_ascvd) AddListMessage(CardioRisk.STRID_PREM_ASCVD[CardioRisk.LANG]);
				if ((relatives&1)>0) AddListMessage(String.format(CardioRisk.STRID_FAMHXCVD[CardioRisk.LANG]+" (%s)",CardioRisk.FamHxPremCVDArray[pt.fhx_premcvd][CardioRisk.LANG]));
				if (pt.fh_fhx_fhDNA) AddListMessage(CardioRisk.STRID_RELATIVE_FHDNA[CardioRisk.LANG]);
				if ((relatives&2)>0) AddListMessage(CardioRisk.STRID_RELATIVE_95_LDL[CardioRisk.LANG]);
				if ((relatives&8)>0) AddListMessage(CardioRisk.STRID_18YO_RELATIVE_95_LDL[CardioRisk.LANG]);
				AddMessage("</ul>",false);
				if (specialist)
					AddListMessage(CardioRisk.STRID_LIPIDSPECIALIST[CardioRisk.LANG]);
				AddMessage("</ul>",false);
				AddMessage("</ul>",false);
			}
			// SIMON BROOME CRITERIA
			if (display)
			{
				AddMessage("<ul>",false);
				AddListMessage(CardioRisk.STRID_FH_SIMONBROOME[CardioRisk.LANG]);
				AddMessage("<ul>",false);
			}

			// Simon Broome bits: 1 lipid criterion, 2 tendon xanthoma in the patient or either
			// relative field, 4 DNA, 8 family history. These tests use strict greater-than, unlike
			// the Canadian ones.
			int i;
			i=0;
			if (pt.age>=16)
			{	
				if (ldl>4.9) i|=1;
				if (pt.chol>7.5) i|=1;
			}
			else
			{
				if (ldl>4.0) i|=1;
				if (pt.chol>6.7) i|=1;
			}
			
			if (pt.fh_fhx_tendon || pt.tendon || pt.fh_fhx2_tendon)
				i|=2;
			
			if (pt.fh_DNA)
				i|=4;
			
			if (pt.fh_fhx_1MI)
				i|=8;
			if (pt.fh_fhx_2MI)
				i|=8;
			if (pt.fh_fhx_CHOL)
				i|=8;
			if (pt.fh_fhx_16CHOL)
				i|=8;
			
			// Definite needs DNA, or lipids together with tendon xanthoma; possible needs lipids
			// with family history. Example: age 20, chol 7.8 and a relative with high cholesterol
			// gives i = 9, so possible.
			if (((i&4)>0) || ((i&1)>0 && (i&2)>0))
			{
				if (display) 	AddListMessage(CardioRisk.STRID_FH_DEFINITE_DIAGNOSIS[CardioRisk.LANG]);
				definite=true;
				consider_dna=true;
			}
			else
			{
				
				if ((i&8)>0 && (i&1)>0)
				{
					if (display) AddListMessage(CardioRisk.STRID_FH_POSSIBLE_DIAGNOSIS[CardioRisk.LANG]);
					consider_dna=true;
				}
				else
				{
					if (display)	AddListMessage(CardioRisk.STRID_FH_INSUFFICIENT[CardioRisk.LANG]);
				}	
			}
			if (display)
			{
				AddMessage("<ul>",false);
				if (pt.fh_DNA)
					AddListMessage(CardioRisk.STRID_FH_DNA[CardioRisk.LANG]);
				
				// Repeats the age-dependent thresholds above so the listed findings match what was
				// scored.
				if (pt.age>=16)
				{	
					if (ldl>4.9)
						AddListMessage(ldl_str+" > 4.9 mmol/L");
					if(pt.chol>7.5)
						AddListMessage(CardioRisk.STRID_TC[CardioRisk.LANG]+" > 7.5 mmol/L");
				}
				else
				{
					if (ldl>4.0)
						AddListMessage(ldl_str+" > 4.0 mmol/L");
					if(pt.chol>6.7)
						AddListMessage(CardioRisk.STRID_TC[CardioRisk.LANG]+" > 6.7 mmol/L");
				}	
				if (pt.tendon)
					AddListMessage(CardioRisk.STRID_TENDON_XAN[CardioRisk.LANG]);
				
				// fhx_premcvd must be a valid index into FamHxPremCVDArray whenever these flags
				// are set, or the lookup throws.
				if (pt.fh_fhx_1MI || pt.fh_fhx_2MI)
					AddListMessage(String.format(CardioRisk.STRID_FAMHXCVD[CardioRisk.LANG]+" (%s)",CardioRisk.FamHxPremCVDArray[pt.fhx_premcvd][CardioRisk.LANG]));
				
				if (pt.fh_fhx_tendon)
					AddListMessage(CardioRisk.STRID_RELATIVE_TENDON_XAN[CardioRisk.LANG]);
				
				if (pt.fh_fhx2_tendon)
					AddListMessage(CardioRisk.STRID_2RELATIVE_TENDON_XAN[CardioRisk.LANG]);
				
				if (pt.fh_fhx_CHOL)
					AddListMessage(CardioRisk.STRID_RELATIVE_CHOL[CardioRisk.LANG]);
				
				if (pt.fh_fhx_16CHOL)
					AddListMessage(CardioRisk.STRID_RELATIVE_16CHOL[CardioRisk.LANG]);
				
				AddMessage("</ul>",false);
				AddMessage("</ul>",false);
				AddMessage("</ul>",false);
			}
			// DUTCH FH CRITERIA
			i=computeFH();
			
			String fhStatus;
			
			if (i>=8)
			{
				fhStatus=CardioRisk.STRID_FH_DEFINITE[CardioRisk.LANG];
				definite=true;
				consider_dna=true;
			}
			else if(i>=6)
			{
				fhStatus=CardioRisk.STRID_FH_PROBABLE[CardioRisk.LANG];
				consider_dna=true;
			}
			else if(i>=3)
			{
				fhStatus=CardioRisk.STRID_FH_POSSIBLE[CardioRisk.LANG];
				consider_dna=true;
			}
			else
			{	fhStatus=CardioRisk.STRID_FH_INSUFFICIENT[CardioRisk.LANG];
			}
			
			// The score is inserted before the localized points word, e.g. score 11 shows the
			// definite label followed by "(11 …)".
			String status_string = fhStatus + String.format(" (%d "+CardioRisk.STRID_POINTS[CardioRisk.LANG], i) +")";

			if(display)
			{
				
				AddMessage("<ul>",false);
				AddListMessage(CardioRisk.STRID_FH_DUTCH[CardioRisk.LANG]);
				AddMessage("<ul>",false);
				AddListMessage(status_string);
				AddMessage("<ul>",false);
				if (pt.fh_DNA) AddListMessage(CardioRisk.STRID_FH_DNA[CardioRisk.LANG]);
				
				// These bands match computeFH's LDL bands, and ldl here is derived the same way,
				// so the listed band is the one that was scored.
				if (ldl>=8.5)
					AddListMessage(ldl_str+" \u2265 8.50 mmol/L");
				else
					if (ldl>=6.5)
						AddListMessage(ldl_str+" \u2265 6.50 mmol/L");
					else
						if (ldl>=5.0)
							AddListMessage(ldl_str+" \u2265 5.00 mmol/L");
						else
							if (ldl>=4.0)
								AddListMessage(ldl_str+" \u2265 4.00 mmol/L");
				
				if (pt.fh_cad_athero)
					AddListMessage(CardioRisk.STRID_PREMATURE_CAD[CardioRisk.LANG]);
				if (pt.fh_noncad_athero)
					AddListMessage(CardioRisk.STRID_PREMATURE_PVD[CardioRisk.LANG]);
				if (pt.tendon)
					AddListMessage(CardioRisk.STRID_TENDON_XAN[CardioRisk.LANG]);
				if (pt.arcus)
					AddListMessage(CardioRisk.STRID_ARCUS[CardioRisk.LANG]);
				if (pt.fh_fhx_premCVD)
					AddListMessage(String.format(CardioRisk.STRID_FAMHXCVD[CardioRisk.LANG]+" (%s)",CardioRisk.FamHxPremCVDArray[pt.fhx_premcvd][CardioRisk.LANG]));
				if (pt.fh_fhx_LDL)
					AddListMessage(CardioRisk.STRID_RELATIVE_95_LDL[CardioRisk.LANG]);
				if (pt.fh_fhx_tendon)
					AddListMessage(CardioRisk.STRID_RELATIVE_TENDON_XAN[CardioRisk.LANG]);
				if (pt.fh_fhx_arcus)
					AddListMessage(CardioRisk.STRID_RELATIVE_ARCUS[CardioRisk.LANG]);
				if (pt.fh_fhx_18LDL)
					AddListMessage(CardioRisk.STRID_18YO_RELATIVE_95_LDL[CardioRisk.LANG]);

				AddMessage("</ul>",false);
				AddMessage("</ul>",false);
				AddMessage("</ul>",false);
			}
			
			// The referral line appears once if any of the three rule sets asked for DNA testing.
			if (display && consider_dna)
			{
				AddMessage("<ul>",false);
				AddListMessage(CardioRisk.STRID_FH_REFERRAL[CardioRisk.LANG]);
				AddMessage("</ul>",false);
			}
			
			// Every place that sets definite also sets consider_dna, so the result is 0,
			// FH_STATUS_CONCERN, or FH_STATUS_DEFINITE plus FH_STATUS_CONCERN (3).
			if (definite) ret=FH_STATUS_DEFINITE;
			if (consider_dna) ret+=FH_STATUS_CONCERN;
			
			return ret;
	}
	
	/**
	 * Same status as DisplayFH(true) but leaves result unchanged.
	 */
	public int PatientFH()
	{
		return this.DisplayFH(false);
	}
}
