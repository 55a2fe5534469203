/*
 * Inflates its own layout into this LinearLayout and forwards the EditText's events to a single
 * QueryTextListener. afterTextChanged reports each new text. The keyboard's search action and the
 * submit view both go through submit(). Events are dropped while no listener is set.
 */
package com.elvifen.dcjzfp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvifen.dcjzfp.supportpoor.R;

/**
 * A search box: every change of the text is reported, and the search key or 搜索 submits it.
 */
public class CustomSearchView extends LinearLayout {

    private EditText editText;
    private QueryTextListener listener;

    /**
     * This is the caller's hook; only one listener is held, and setting another replaces the
     * first.
     */
    public interface QueryTextListener {
        void onQueryTextSubmit(String query);

        void onQueryTextChange(String newText);
    }

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's children under this view, so the lookups below
        // search inside it. The layout must contain search_edit and search_submit.
        LayoutInflater.from(context).inflate(R.layout.view_custom_search, this, true);
        editText = (EditText) findViewById(R.id.search_edit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // This also fires on setText and setHint-free programmatic changes, not only
                    // when the user types.
                    listener.onQueryTextChange(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false lets the editor handle other
                // actions as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.search_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        if (listener != null) {
            // The text is submitted as it stands, and may be empty.
            listener.onQueryTextSubmit(editText.getText().toString());
        }
    }

    public void setHinttext(String hint) {
        editText.setHint(hint);
    }

    public void setOnQueryTextListener(QueryTextListener listener) {
        this.listener = listener;
    }
}
