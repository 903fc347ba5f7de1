/*
 * Inflates the split-screen video layout resource at construction and holds the resulting view,
 * which callers fetch with getSpliteVideoScence and place in their own hierarchy. This View draws
 * nothing of its own.
 */
package org.fenratia.huijian.video.srlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class SpliteScreenVideoScence extends View {

	private SRLog log = new SRLog(SpliteScreenVideoScence.class.getName(), BaseAppConfigure.LOG_LEVE);
	private LayoutInflater inflater = null;
	private View rootView = null;

	public SpliteScreenVideoScence(Context context) {
		super(context);
		init(context);
	}

	public View getSpliteVideoScence(){
		return rootView;
	}
	private void init(Context context){
		inflater = LayoutInflater.from(context);
		// With a null root the inflated view has no parent and no generated layout params until a
		// caller adds it somewhere.
		rootView = inflater.inflate(R.layout.sr_video_splite_screen_main_layout,null);
	}
	public SpliteScreenVideoScence(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpliteScreenVideoScence(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
}
