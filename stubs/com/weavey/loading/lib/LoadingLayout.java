// Stand-in for LoadingLayout (com.weavey.loading.lib): a frame that shows its content or an empty/error/no-network/loading view.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The XML children are the content. setStatus: 0 content, 1 empty, 2 error, 3 no network,
 * 4 loading. Error and no network show a reload button that calls the listener given to setOnReloadListener.
 * Texts, images, colours and sizes come from the global config (getConfig()).
 */
public class LoadingLayout extends FrameLayout {
    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;
    private static final int NO_NETWORK = 3;
    private static final int LOADING = 4;

    private static final Config config = new Config();

    private final List<View> content = new ArrayList<>();
    private LinearLayout statusView;
    private ImageView statusImage;
    private TextView statusText;
    private Button reloadButton;
    private ProgressBar progressBar;
    private OnReloadListener reloadListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reload listener: onReload(View) is called with the reload button. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    public static Config getConfig() {
        return config;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            content.add(getChildAt(i));
        }
    }

    public void setStatus(int status) {
        for (View v : content) {
            v.setVisibility(status == SUCCESS ? View.VISIBLE : View.GONE);
        }
        if (status == SUCCESS) {
            if (statusView != null) {
                statusView.setVisibility(View.GONE);
            }
            return;
        }
        if (statusView == null) {
            buildStatusView();
        }
        statusView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(status == LOADING ? View.VISIBLE : View.GONE);
        reloadButton.setVisibility(status == ERROR || status == NO_NETWORK ? View.VISIBLE : View.GONE);
        int image = status == EMPTY ? config.emptyImage : status == ERROR ? config.errorImage
                : status == NO_NETWORK ? config.noNetworkImage : 0;
        statusImage.setImageResource(image);
        statusImage.setVisibility(image != 0 ? View.VISIBLE : View.GONE);
        statusText.setText(status == EMPTY ? config.emptyText : status == ERROR ? config.errorText
                : status == NO_NETWORK ? config.noNetworkText : config.loadingText);
    }

    private void buildStatusView() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        statusView.addView(progressBar);
        statusImage = new ImageView(context);
        statusView.addView(statusImage);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
        if (config.tipTextColor != 0) {
            statusText.setTextColor(getResources().getColor(config.tipTextColor));
        }
        statusView.addView(statusText);
        reloadButton = new Button(context);
        reloadButton.setText(config.reloadText);
        reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.reloadTextSize);
        if (config.reloadTextColor != 0) {
            reloadButton.setTextColor(getResources().getColor(config.reloadTextColor));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                config.reloadWidth > 0 ? (int) (config.reloadWidth * density) : LayoutParams.WRAP_CONTENT,
                config.reloadHeight > 0 ? (int) (config.reloadHeight * density) : LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density);
        reloadButton.setLayoutParams(lp);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onReload(v);
                }
            }
        });
        statusView.addView(reloadButton);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Global defaults for every LoadingLayout; colours are colour resource ids, sizes sp, button size dp. */
    public static class Config {
        String errorText = "加载失败，请稍后重试";
        String emptyText = "暂无数据";
        String noNetworkText = "无网络连接";
        String loadingText = "加载中...";
        String reloadText = "重试";
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize = 14;
        int reloadTextColor;
        int reloadTextSize = 14;
        int reloadWidth;
        int reloadHeight;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int res) {
            errorImage = res;
            return this;
        }

        public Config setEmptyImage(int res) {
            emptyImage = res;
            return this;
        }

        public Config setNoNetworkImage(int res) {
            noNetworkImage = res;
            return this;
        }

        /** colour resource id */
        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadTextSize = sp;
            return this;
        }

        /** colour resource id */
        public Config setReloadButtonTextColor(int colorRes) {
            reloadTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int width, int height) {
            reloadWidth = width;
            reloadHeight = height;
            return this;
        }
    }
}
