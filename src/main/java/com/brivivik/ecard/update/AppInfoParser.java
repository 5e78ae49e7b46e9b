/*
 * Reads an update descriptor XML stream into an AppInfo in one forward pass. Each start tag whose
 * name matches a known field has its text copied into the matching setter, and unknown tags are
 * skipped. Nesting and position do not matter, and a repeated tag overwrites the earlier value.
 * Fields whose tags never appear stay null.
 */
package com.brivivik.ecard.update;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppInfoParser {

    public static AppInfo parse(InputStream is) throws IOException, XmlPullParserException {



        XmlPullParser pullParser = Xml.newPullParser();

        // Decodes the stream as UTF-8 rather than relying on detection.
        pullParser.setInput(is, "utf-8");

        int eventType = pullParser.getEventType();

        AppInfo appInfo = new AppInfo();

        while(eventType != XmlPullParser.END_DOCUMENT) {

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("appName".equals(pullParser.getName())) {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the next() at the bottom of the loop moves past it; an element
                        // holding child elements makes nextText throw XmlPullParserException.
                        appInfo.setAppName(pullParser.nextText());
                    } else if ("packageName".equals(pullParser.getName())) {
                        appInfo.setPackageName(pullParser.nextText());
                    } else if ("versionCode".equals(pullParser.getName())) {
                        appInfo.setVersionCode(pullParser.nextText());
                    } else if ("versionName".equals(pullParser.getName())) {
                        appInfo.setVersionName(pullParser.nextText());
                    } else if ("apkUrl".equals(pullParser.getName())) {
                        appInfo.setApkUrl(pullParser.nextText());
                    } else if ("changeLog".equals(pullParser.getName())) {
                        appInfo.setChangeLog(pullParser.nextText());
                    } else if ("updateTips".equals(pullParser.getName())) {
                        appInfo.setUpdateTips(pullParser.nextText());
                    } else if ("mustUpdate".equals(pullParser.getName())) {
                        appInfo.setMustUpdate(pullParser.nextText());
                    } else if ("minVersionCode".equals(pullParser.getName())) {
                        appInfo.setMinVersionCode(pullParser.nextText());
                    }
                    break;
            }

            eventType = pullParser.next();
        }

        // An empty or unrelated document still yields a non-null AppInfo with every field null.
        return appInfo;
    }

}
