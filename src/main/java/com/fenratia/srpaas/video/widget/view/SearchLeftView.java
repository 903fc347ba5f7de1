/*
 * A search bar widget built from an inflated layout holding a text field, a clear icon and a close
 * label. Focus on the field drives the search mode: gaining focus shows the close label and asks
 * the listener to show the keyboard, and losing focus hides the label and empties the text. Every
 * edit toggles the clear icon and is forwarded to the listener, and isSearching reads the mode
 * back from the close label's visibility, so that visibility is the widget's only search-state
 * flag.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class SearchLeftView extends FrameLayout{
    SRLog log = new SRLog(SearchLeftView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private TextView mTvClose;
    private EditText mEtSearch;
    private ImageView mIvClear;
    private OnTextChangeListener mOnTextChangeListener;
    public SearchLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null root drops the root's own layout_ attributes, so the MATCH_PARENT
        // params given to addView below decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.left_search_view,null);
        mEtSearch = (EditText)view.findViewById(R.id.et_search);
        mIvClear =  (ImageView)view.findViewById(R.id.iv_clear);
        mTvClose = (TextView)view.findViewById(R.id.tv_close);
        // Starting hidden makes isSearching false until the field first gains focus.
        mTvClose.setVisibility(GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(view,params);

        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the TextWatcher, which hides this icon and reports the
                // empty text to the listener.
                mEtSearch.setText("");
            }
        });
        mTvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ViewGroup passes clearFocus to its focused child, so this blurs the field and
                // runs the focus listener's lose-focus branch: the label hides, the text empties
                // and onSearch(false) follows.
                clearFocus();
                if(mOnTextChangeListener!=null){
                    mOnTextChangeListener.hideKeyboard();
                }
            }
        });
        mEtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(mOnTextChangeListener!=null){
                        mOnTextChangeListener.showKeyboard();
                    }
                    mTvClose.setVisibility(VISIBLE);
                }else{
                    mTvClose.setVisibility(GONE);
                    ((EditText) v).setText("");
                }
                // This runs after the visibility change in both branches, so a listener calling
                // isSearching here already sees the new mode.
                if(mOnTextChangeListener !=null){
                    mOnTextChangeListener.onSearch(hasFocus);
                }

            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks set the icon, but only afterTextChanged notifies the listener, so
                // the listener hears once per edit.
                if(!TextUtils.isEmpty(s)){
                    mIvClear.setVisibility(VISIBLE);
                }else{
                    mIvClear.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    mIvClear.setVisibility(VISIBLE);
                }else{
                    mIvClear.setVisibility(GONE);
                }

                doTextChange(s);
            }
        });

    }
    private void doTextChange(Editable s) {
        if(mOnTextChangeListener!=null){
            mOnTextChangeListener.onTextChange(s);
        }
    }
    public boolean isSearching(){
        // Guards against a null label field, which setTvClose can leave behind.
        if(mTvClose==null){
            return false;
        }
        return mTvClose.getVisibility()==View.VISIBLE;
    }
    /**
     * onSearch receives true when the field gains focus and false when it loses it.
     */
    public interface OnTextChangeListener {
        void onTextChange(Editable s);
        void showKeyboard();
        void hideKeyboard();
        void onSearch(boolean s);

    }
    public void focusable(boolean focusable) {
        if(mEtSearch ==null){
            return;
        }
        // TYPE_NULL is applied whatever the argument is, so the field stops taking typed text even
        // when focusable is true.
        mEtSearch.setInputType(InputType.TYPE_NULL);
        mEtSearch.setFocusable(focusable);
        mEtSearch.setFocusableInTouchMode(focusable);
        mEtSearch.clearFocus();
        // Once the reference is dropped, later calls return at the null check and getEtSearch
        // returns null until setEtSearch supplies a field.
        mEtSearch = null;
    }

    public EditText getEtSearch() {
        return mEtSearch;
    }

    /**
     * Only the reference changes; the focus and text listeners stay on the inflated field, while
     * the clear icon's click handler reads this field and so empties whichever field was set last.
     */
    public void setEtSearch(EditText etSearch) {
        mEtSearch = etSearch;
    }

    public ImageView getIvClear() {
        return mIvClear;
    }

    public void setIvClear(ImageView ivClear) {
        mIvClear = ivClear;
    }

    public TextView getTvClose() {
        return mTvClose;
    }

    public void setTvClose(TextView tvClose) {
        mTvClose = tvClose;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }
}
