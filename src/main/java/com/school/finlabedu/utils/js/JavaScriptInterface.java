/*
 * Lets script in a WebView open a course: intoCourseContent, exposed through @JavascriptInterface,
 * starts CourseContentActivity from the stored context with the given ID under the "Course_ID"
 * extra.
 */
package com.school.finlabedu.utils.js;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.school.finlabedu.activity.CourseContentActivity;

public class JavaScriptInterface {

    Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void intoCourseContent(String courseID) {
        Intent intent = new Intent(context, CourseContentActivity.class);
        intent.putExtra("Course_ID", courseID);
        context.startActivity(intent);
    }
}
