package ca.ubc.circl.cardiorisk;

import android.content.Context;

public class ResultFormatter {

    public String setupHeader () {
        String header = "<div id=\"container\">";
        // The image path points into the app's raw resources, which an Android WebView can load
        // directly.
        header += "<div id=\"banner\"><img src=\"file:///android_res/raw/logo.png\" />";
        header += "<span>" + CardioRisk.STRID_HEADER_TITLE[CardioRisk.LANG] + "</span></div>";
        header += "<div id=\"content\">";
        return header;
    }

    public String setupFooter (Context context) {
        // The raw resource's text is placed into the credit line as markup, and it is read again
        // on every call.
        ResourceReader mapleLeaf = new ResourceReader(context,R.raw.maple);
        // This first tag closes the content block opened by setupHeader. The later closing div
        // after the footer ends the container.
        String footer = "</div>";
        footer +=
                "<div id=\"footer\"><p class=\"footer_text\">&copy; 2021 <span>Example Heart Lab</span><span>EHL</span>. " + CardioRisk.STRID_ALLRIGHTS[CardioRisk.LANG] + "</p><p class=\"footer_credit\">made with " + mapleLeaf.getContent() + " from <strong>vancouver</strong></p></div>";
        footer += "</div>";
        footer += "</body>";
        footer += "</html>";
        return footer;
    }

    public String setupHtml () {
        String html =
                "<html><head><style type='text/css'>" +
                "html, body { margin:0; padding:0; height:100%; }" +
                "#container { min-height: 100%; position: relative; overflow: hidden; }" +
                "#content { padding: 5px 10px 50px 10px; }" +
                "#banner { line-height: 60px; color: #F6F6F6; background-color: #252525; }" +
                "#banner img { height: 44px; vertical-align: middle; margin-left: 5px; }" +
                "#banner span { margin-left: 10px; }" +
                "#banner sup { font-size: 6px; }" +
                "#Section_PctDrop { font-size:2.0em; text-align:center; font-weight:bold; margin:0.2em; }" +
                "#Section_footer { font-size:0.75em; }" +
                "#footer { color: #F6F6F6; background:#252525; width:100%; height:50px; position:absolute; bottom:0; left:0; z-index: 99999; }" +
                ".footer_text {text-align:left; margin-left: 10px;}" +
                ".footer_text span:last-of-type {display: none;}" +
                "@media screen and (max-width: 840px) { .footer_text span:first-of-type {display: none;} .footer_text span:last-of-type {display: inline-block;} }" +
                "@media screen and (max-width: 530px) and (orientation : portrait) { .footer_text {display: none;} }" +
                ".footer_credit { position: absolute; top: 0; right: 0; padding-right: 10px; }" +
                "</style></head><body>";
        return html;
    }

}
