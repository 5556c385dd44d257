/*
 * Turns a push-notification click into a launch of the main screen: the JSON in the body extra is
 * rebuilt as a push message, the click is reported to the push library, and the skipUrl extra is
 * decoded as UTF-8 and sent on as the url extra.
 */
package com.dallevan.device.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.hutool.core.net.URLDecoder;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**处理通知点击：解析推送消息，并携带解码后的 skipUrl 打开主页面。
 */
public class MyCustomNotificationClickActivity extends Activity {

    /**
     * Key of the intent extra that must hold the push message as a JSON string.
     */
    public static final String EXTRA_BODY = "body";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String body = intent.getStringExtra(EXTRA_BODY);
            if (body != null) {
                try {
                    UMessage msg = new UMessage(new JSONObject(body));
                    UTrack.getInstance().trackMsgClick(msg);
                    Intent openIntent = new Intent();
                    String packageName = getPackageName();
                    ComponentName cn = new ComponentName(packageName, "com.dallevan.moude.MainActivity");
                    openIntent.setComponent(cn);
                    String skipUrl = msg.extra.get("skipUrl");
                    Log.i("TAG", "onCreate: skipUrl==" + skipUrl);
                    String decodedUrl = URLDecoder.decode(skipUrl, StandardCharsets.UTF_8);
                    Log.i("TAG", "onCreate: decodedUrl==" + decodedUrl);
                    openIntent.putExtra("url", decodedUrl);
                    startActivity(openIntent);
                } catch (Exception e) {
                    // Any failure, such as malformed JSON, skips the launch but still reaches
                    // finish below.
                    e.printStackTrace();
                }
            }
        }
        // Runs whether the extra was absent or handling failed, so this activity closes after each
        // click.
        finish();
    }
}
