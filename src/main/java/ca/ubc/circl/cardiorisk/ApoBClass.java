/*
 * Builds an HTML fragment that sorts a patient's lipoprotein pattern from apoB, triglyceride and
 * cholesterol values, and appends it to text supplied by the caller. The constructor takes the
 * patient and the text so far. DisplayApoB walks a threshold tree: TG 1.5, apoB 1.2 and 0.75,
 * TG/apoB ratio 10 and chol/apoB ratio 6.2. It appends nested ul/li lists of the criteria met, the
 * primary causes and the secondary causes through the two private append helpers. updateResult
 * hands the grown string back, so it must be read after DisplayApoB has run.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

public class ApoBClass{
    /**
     * Only the apob, tg and chol fields of the patient are read, and only inside DisplayApoB.
     */
    private Patient pt;
    /**
     * Accumulating HTML; every helper call replaces it with a new concatenated String, so the
     * caller must fetch it through updateResult rather than keep its own reference.
     */
    private String result;

    // parameterized ctr

    ApoBClass( Patient p, String s )
    {
        // The patient is not checked here; a null patient fails with NullPointerException only
        // when DisplayApoB reads its fields.
        pt = p;
        // If s is null, the first append renders it as the text "null", because Java string
        // concatenation does that.
        result = s;
    }

    /**
     * Returns the current text without changing it; before DisplayApoB it is just the string given
     * to the constructor.
     */
    public String updateResult() {
        return result;
    }


    // Add a message to the string buffer
    private void AddMessage(String message, boolean bullet) {
        // With bullet true a br tag follows the message; DisplayApoB always passes false, so its
        // tags are joined with no breaks between them.
        if (bullet) {
            result = result + message + "<br>";
        } else {
            result = result + message;
        }
    }

    /**
     * The message is inserted verbatim, so any markup inside the localized strings is rendered as
     * HTML.
     */
    private void AddListMessage(String message) {
        result = result + "<li>" + message + "</li>";
    }

    // append the lipoprotein analysis based on ApoB, TG and cholesterol
    public void DisplayApoB(){

        // Read once into locals; every branch below compares these copies, not the patient fields.
        double apob = pt.apob;
        double tg   = pt.tg;
        double chol = pt.chol;
        // Both ratios are computed up front even for branches that never use them; double division
        // by zero gives Infinity or NaN instead of throwing. For example, apob 0 with tg 2.0 gives
        // Infinity, which passes the ratio test below and, since 0 is under 0.75, lands in the
        // chylomicrons branch.
        double tg_apob = tg / apob;
        double chol_apob = chol / apob;

        AddMessage("<p>",false);
        // LANG selects the language column of every STRID_ table, so it must be a valid index for
        // each array used in this method.
        AddMessage(STRID_LIPOPROTEIN_ANALYSIS[LANG],false);
        AddMessage("</p>",false);

        // normal lipoprotein
        if ((tg < 1.5) && (apob < 1.2))
        {
            // Reached only when both values are below their cut-offs, e.g. tg 1.2 and apob 0.9.
            // Three lists open in turn: finding, "based upon", criteria. The three closing tags
            // that follow unwind them in reverse.
            AddMessage("<ul>",false);
            AddListMessage(STRID_APOB_NORMAL_LIPOPROTEIN[LANG]);

            AddMessage("<ul>",false);
            AddListMessage(STRID_BASEDUPON[LANG]);

            AddMessage("<ul>",false);
            AddListMessage(STRID_APOB_LT_12[LANG]);
            AddListMessage(STRID_TG_LT_15[LANG]);
            AddMessage("</ul>",false);

            AddMessage("</ul>",false);
            AddMessage("</ul>",false);

            // The primary-causes block repeats the shape used by every branch: an outer ul with a
            // heading item, an inner ul of causes, and two closing tags.
            AddMessage("<ul>",false);
            AddListMessage(STRID_APOB_PRIMARY[LANG]);

            AddMessage("<ul>",false);
            AddListMessage(STRID_APOB_NORMAL[LANG]);
            AddListMessage(STRID_APOB_HYPOALP[LANG]);
            AddListMessage(STRID_APOB_NORMOTG_HIGHLDL[LANG]);
            AddMessage("</ul>",false);

            AddMessage("</ul>",false);

            // Secondary causes use the same two-level open and close pattern as the primary block
            // above.
            AddMessage("<ul>",false);
            AddListMessage(STRID_APOB_SECOND[LANG]);

            AddMessage("<ul>",false);
            AddListMessage(STRID_APOB_NORMOTG_LPX[LANG]);
            AddMessage("</ul>",false);

            AddMessage("</ul>",false);
        }

        // abnormal lipoprotein
        else
        {
            // Reached when tg is at least 1.5 or apob is at least 1.2. This ul is closed by the
            // third consecutive closing tag inside whichever sub-branch runs, so any new
            // sub-branch must keep that count.
            AddMessage("<ul>",false);
            AddListMessage(STRID_APOB_ABNORMAL_LIPOPROTEIN[LANG]);

            // chylomicrons, VLDL, VLDL remnants
            // ApoB < 1.2
            if (apob < 1.2)
            {
                //  triglycerides elevated

                if (tg >= 1.5)
                {
                    // TG/APOB >= 10
                    if (tg_apob >= 10.0)
                    {
                        //  ApoB >= 75mg/dl
                        if (apob >= 0.75)
                        {
                            // chylomicrons + VLDL
                            AddMessage("<ul>",false);
                            // Chosen for apob in [0.75, 1.2), tg at least 1.5 and TG/apoB at least
                            // 10. For example, apob 0.8 and tg 9.0 give 11.25.
                            AddListMessage(STRID_APOB_CHYLOMICRONS[LANG]+" + "+STRID_APOB_VLDL[LANG]);
                            AddListMessage(STRID_BASEDUPON[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_075_12[LANG]);
                            AddListMessage(STRID_TG_GE_15[LANG]);
                            AddListMessage(STRID_TGAPOB_GE_10[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                            AddMessage("</ul>",false);


                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_PRIMARY[LANG]);

                            AddMessage("<ul>",false);
                            // The two strings are joined with no separator into a single list
                            // item.
                            AddListMessage(STRID_APOB_LPL_DEFICIENCY[LANG]+ STRID_APOB_SECOND_FACTOR[LANG]);
                            AddListMessage(STRID_APOB_APOAV_DEFICIENCY[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_SECOND[LANG]);

                            AddMessage("<ul>",false);
                            // Two separate list items are written on one line here.
                            AddListMessage(STRID_APOB_DM[LANG]); AddListMessage(STRID_MS[LANG]);
                            AddListMessage(STRID_APOB_ABDOMINAL_OBESITY[LANG]);
                            AddListMessage(STRID_APOB_ALCOHOL[LANG]);
                            AddListMessage(STRID_APOB_GLUCOCORTICOIDS[LANG]);
                            AddListMessage(STRID_APOB_ESTROGEN[LANG]);
                            AddListMessage(STRID_APOB_CRF[LANG]); AddListMessage(STRID_APOB_PREGNANCY[LANG]);
                            AddListMessage(STRID_APOB_ANTIPYSCHOTIC[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                        }

                            //  ApoB < 75mg/dl
                        else
                        {
                            // chylomicrons
                            AddMessage("<ul>",false);
                            // Chosen when apob is below 0.75 and the TG/apoB ratio is at least 10.
                            // For example, apob 0.5 and tg 6.0 give 12.0.
                            AddListMessage(STRID_APOB_CHYLOMICRONS[LANG]);
                            AddListMessage(STRID_BASEDUPON[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_LT_075[LANG]);
                            AddListMessage(STRID_TG_GE_15[LANG]);
                            AddListMessage(STRID_TGAPOB_GE_10[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                            AddMessage("</ul>",false);


                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_PRIMARY[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_COMPLETE_LPL_DEFICIENCY[LANG]);
                            AddListMessage(STRID_APOB_APOC2_DEFICIENCY[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_SECOND[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_LUPUS_APOC2_DEFICIENCY[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                        }
                    }

                    // TG/AOPB < 10
                    else
                    {
                        // chol/apob ratio >= 6.2, TG >= 1.5 & apob < 1.2
                        // beta VLDL or floating beta
                        if (chol_apob >= 6.2)
                        {
                            // chylomicrons + VLDL remnants
                            AddMessage("<ul>",false);
                            // Chosen when TG/apoB is below 10 and chol/apoB is at least 6.2. For
                            // example, apob 1.0, tg 2.0 and chol 7.0 give ratios of 2.0 and 7.0.
                            AddListMessage(STRID_APOB_CHYLOMICRONS[LANG]+" + "+STRID_APOB_VLDL_REMNANTS[LANG]+STRID_ATHEROGENIC[LANG]);
                            AddListMessage(STRID_BASEDUPON[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_LT_12[LANG]);
                            AddListMessage(STRID_TG_GE_15[LANG]);
                            AddListMessage(STRID_TGAPOB_LT_10[LANG]);
                            AddListMessage(STRID_CHOLAPOB_GE_62[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                            AddMessage("</ul>",false);


                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_PRIMARY[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_FDBL[LANG]);
                            AddListMessage(STRID_APOB_HEPATIC_LIPASE_DEFICIENCY[LANG]);
                            AddListMessage(STRID_APOB_PRIMARY_WITH_SECOND_FACTOR[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_SECOND[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_DM[LANG]); AddListMessage(STRID_MS[LANG]);
                            AddListMessage(STRID_APOB_ABDOMINAL_OBESITY[LANG]);
                            AddListMessage(STRID_APOB_ALCOHOL[LANG]);
                            AddListMessage(STRID_APOB_HYPOTHYROIDISM[LANG]);
                            AddListMessage(STRID_APOB_GLUCOCORTICOIDS[LANG]);
                            AddListMessage(STRID_APOB_CRF[LANG]); AddListMessage(STRID_APOB_PREGNANCY[LANG]);
                            AddListMessage(STRID_APOB_ANTIPYSCHOTIC[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                        }

                        // chol/apoB < 6.2
                        else
                        {
                            // VLDL
                            AddMessage("<ul>",false);
                            // Same as the branch above, but with chol/apoB below 6.2. For example,
                            // apob 1.0, tg 2.0 and chol 5.0 give 5.0.
                            AddListMessage(STRID_APOB_VLDL[LANG]);
                            AddListMessage(STRID_BASEDUPON[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_LT_12[LANG]);
                            AddListMessage(STRID_TG_GE_15[LANG]);
                            AddListMessage(STRID_TGAPOB_LT_10[LANG]);
                            AddListMessage(STRID_CHOLAPOB_LT_62[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                            AddMessage("</ul>",false);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_PRIMARY[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_FAM_HYPERTG[LANG]);
                            AddListMessage(STRID_APOB_PARTIAL_LPL_DEFICIENCY[LANG]);
                            AddListMessage(STRID_APOB_APOAV_DEFICIENCY[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_SECOND[LANG]);

                            AddMessage("<ul>",false);
                            AddListMessage(STRID_APOB_DM[LANG]); AddListMessage(STRID_MS[LANG]);
                            AddListMessage(STRID_APOB_ABDOMINAL_OBESITY[LANG]);
                            AddListMessage(STRID_APOB_ALCOHOL[LANG]);
                            AddListMessage(STRID_APOB_GLUCOCORTICOIDS[LANG]);
                            // The estrogen and chronic renal failure items share this line.
                            AddListMessage(STRID_APOB_ESTROGEN[LANG]); AddListMessage(STRID_APOB_CRF[LANG]);
                            AddListMessage(STRID_APOB_HEMODIALYSIS[LANG]);
                            AddListMessage(STRID_APOB_HIV[LANG]);
                            AddListMessage(STRID_APOB_ANTIPYSCHOTIC[LANG]);
                            AddListMessage(STRID_APOB_PCOS[LANG]);
                            AddMessage("</ul>",false);

                            AddMessage("</ul>",false);
                        }
                    }
                }
            }

            // ApoB increased
            // VLDL, LDL and VLDL remnants
            else
            {
                // TG < 1.5
                // high ApoB
                if (tg < 1.5)
                {
                    // LDL
                    AddMessage("<ul>",false);
                    // Chosen when apob is at least 1.2 and tg is under 1.5, e.g. apob 1.5 and tg
                    // 1.0. Neither ratio is consulted once apob reaches 1.2.
                    AddListMessage(STRID_APOB_LDL[LANG]+STRID_ATHEROGENIC[LANG]);
                    AddListMessage(STRID_BASEDUPON[LANG]);

                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_GE_12[LANG]);
                    AddListMessage(STRID_TG_LT_15[LANG]);
                    AddMessage("</ul>",false);

                    AddMessage("</ul>",false);
                    AddMessage("</ul>",false);


                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_PRIMARY[LANG]);

                    AddMessage("<ul>",false);
                    // The FH and polygenic items share this line.
                    AddListMessage(STRID_APOB_FH[LANG]); AddListMessage(STRID_APOB_POLYGENIC[LANG]);
                    AddListMessage(STRID_APOB_FAM_DEFECT_APOB[LANG]);
                    AddListMessage(STRID_APOB_PCSK9[LANG]);
                    AddListMessage(STRID_APOB_RECESSIVE_HYPERCHOL[LANG]);
                    AddListMessage(STRID_APOB_CP450_DEFICIENCY[LANG]);
                    AddListMessage(STRID_APOB_HYPOALP[LANG]);
                    AddListMessage(STRID_APOB_CESD[LANG]);
                    AddMessage("</ul>",false);

                    AddMessage("</ul>",false);

                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_SECOND[LANG]);

                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_NEPHROTIC[LANG]);   // NEPHROTIC
                    AddListMessage(STRID_APOB_HYPOTHYROIDISM[LANG]);
                    AddListMessage(STRID_APOB_STEROID[LANG]);
                    AddMessage("</ul>",false);

                    AddMessage("</ul>",false);
                }

                // VLDL + LDL (TG >= 1.5, ApoB increased)
                else
                {
                    AddMessage("<ul>",false);
                    // Chosen when apob is at least 1.2 and tg is at least 1.5, e.g. apob 1.4 and
                    // tg 2.5. Three labels are concatenated into one heading item.
                    AddListMessage(STRID_APOB_VLDL[LANG] +" + "+ STRID_APOB_LDL[LANG]+STRID_ATHEROGENIC[LANG]);
                    AddListMessage(STRID_BASEDUPON[LANG]);

                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_GE_12[LANG]);
                    AddListMessage(STRID_TG_GE_15[LANG]);
                    AddMessage("</ul>",false);

                    AddMessage("</ul>",false);
                    AddMessage("</ul>",false);


                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_PRIMARY[LANG]);

                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_FCH[LANG]);
                    AddListMessage(STRID_APOB_SITOSTEROLEMIA[LANG]);
                    AddMessage("</ul>",false);

                    AddMessage("</ul>",false);

                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_SECOND[LANG]);

                    AddMessage("<ul>",false);
                    AddListMessage(STRID_APOB_DM[LANG]); AddListMessage(STRID_MS[LANG]);
                    // Abdominal obesity and nephrotic syndrome are two items on one line.
                    AddListMessage(STRID_APOB_ABDOMINAL_OBESITY[LANG]); AddListMessage(STRID_APOB_NEPHROTIC[LANG]);
                    AddListMessage(STRID_APOB_CHOLESTASIS[LANG]);
                    AddListMessage(STRID_APOB_LUPUS[LANG]);
                    AddListMessage(STRID_APOB_PCOS[LANG]);
                    AddListMessage(STRID_APOB_CONTINOUS_DIALYSIS[LANG]);
                    AddListMessage(STRID_APOB_HIV[LANG]);
                    AddListMessage(STRID_APOB_GLUCOCORTICOIDS[LANG]);
                    AddListMessage(STRID_APOB_ANTIPYSCHOTIC[LANG]);
                    AddListMessage(STRID_APOB_PREGNANCY_3RDTERM[LANG]);
                    AddMessage("</ul>",false);

                    AddMessage("</ul>",false);
                }
            }
        }

        // The reference list is appended after every branch, in its own self-contained ul, so it
        // always ends the fragment.
        AddMessage("<ul>",false);
        AddListMessage("*(Sniderman A, et al. Nat. Rev. Endocrinol. 6, 335-346; 2010)");
        AddListMessage("*(de Graaf et al. Nat. Clin. Pract. Endocrinol. Metab. 4, 608-618; 2008)");
        AddMessage("</ul>",false);
    }


}
