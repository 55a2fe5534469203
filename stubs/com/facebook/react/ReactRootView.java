// Stand-in for React Native's ReactRootView (com.facebook.react.ReactRootView): no JS runs, so the view shows the started module's
// name and its initial props.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactRootView extends FrameLayout {

    private TextView textView;

    public ReactRootView(Context context) {
        super(context);
        init(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * React Native renders the JS component; this stub only creates native modules and lists the
     * module name and sorted key: value props in a TextView.
     */
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        manager.start();
        StringBuilder text = new StringBuilder(moduleName);
        if (initialProperties != null) {
            List<String> keys = new ArrayList<>(initialProperties.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                text.append('\n').append(key).append(": ").append(initialProperties.get(key));
            }
        }
        textView.setText(text);
    }

    public void unmountReactApplication() {
        textView.setText("");
    }
}
