/*
 * Shows one saved log. onCreate takes the logName extra, reads <name>.txt from the app's external
 * cache directory with readFile, and passes the text through parseLogContent into the TextView. A
 * read or parse failure is printed and yields an empty string, so the screen then shows nothing
 * instead of failing.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

/**
 * 日志查看页面
 */

public class LogShowActivity extends NewBaseActivity {
    @Bind(R.id.tv_log_show)
    TextView tv_log_show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_show);

        String logName = getIntent().getStringExtra("logName");
        File logFile = new File(getExternalCacheDir(), logName+".txt");
        String logString = readFile(logFile);
        tv_log_show.setText(parseLogContent(logString));
    }

    //对捕获的异常日志内容进行显示处理
    private String parseLogContent(String sourceString) {
        StringBuffer buffer = new StringBuffer();

        // Only the first array element is used, and its time text is followed directly by the
        // value text with no separator. A missing key gives an empty string through optString,
        // while malformed JSON or an empty array leaves the buffer empty.
        try {
            JSONArray jsonArray = new JSONArray(sourceString);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String logTime = jsonObject.optString("ENVIRONMENT_LOGS_TIME");
            String logValue = jsonObject.optString("ENVIRONMENT_LOGS_VALUE");

            buffer.append(logTime);
            buffer.append(logValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    public static String readFile(File logFile) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(logFile));
            String temp;
            // readLine strips line breaks, so the lines are joined with nothing between them.
            while ((temp = reader.readLine()) != null) {
                builder.append(temp);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
