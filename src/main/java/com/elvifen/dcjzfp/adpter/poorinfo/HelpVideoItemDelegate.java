/*
 * Binds one help-record row whose detail bean has file type "2". isForViewType picks rows through
 * isVideo, and convert casts the item and hands it to bindVideoItem. Binding fills a date, name
 * and remark line, a title, optional status and description views, and a video player set up from
 * the first attached file, with a Glide-loaded cover. The tag and showStatus flag are fixed in the
 * constructor and read on every bind.
 */
package com.elvifen.dcjzfp.adpter.poorinfo;

import android.content.Context;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HelpVideoItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate {
	private Context mContext;
	private String tag;
	/**
	 * When false, the status branch passes the background and status views to holder.v with false
	 * instead of setting an image or text.
	 */
	private boolean showStatus;
	public HelpVideoItemDelegate(Context context, String tag, boolean showStatus) {
		mContext = context;

		this.tag = tag;
		this.showStatus = showStatus;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_poorhelp_vedio;
	}

	@Override
	public boolean isForViewType(Object item, int position) {
		return isVideo((BasicBean.DataBean.DetailBean) item, position);
	}

	@Override
	public void convert(ViewHolder holder, Object detailBean, final int position) {
		bindVideoItem(holder, (BasicBean.DataBean.DetailBean) detailBean, position);
	}

	public boolean isVideo(BasicBean.DataBean.DetailBean bean, int position) {
		return bean.getFile_type().equals("2");
	}

	public void bindVideoItem(ViewHolder holder, BasicBean.DataBean.DetailBean bean, int p) {

		List<BasicBean.DataBean.DetailBean.FileBean> files = bean.getFile();
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date d;
		String createdText = "";
		try {
			// Created time comes in seconds, and appending "000" makes milliseconds, e.g. "1234"
			// becomes 1234000. If parsing fails the exception is swallowed and createdText stays
			// empty, so the message line starts with the four-space separator.
			d = new Date(Long.parseLong(bean.getCreated_time()+"000"));
			createdText = sdf2.format(d);
		} catch (Exception e) {
		}
		holder.setText(R.id.tv_messageshow,createdText+ "    " + bean.getName() + "    " + bean.getRemark());
		// Only under tag "41" does the title 家庭收入 get the year appended as "(year年)", and only
		// when the year is not empty; every other case shows the bare title.
		if (tag.equals("41")) {
			if (bean.getTitle().equals("家庭收入")) {
				if (EmptyUtils.isNotEmpty(bean.getYear())){
					holder.setText(R.id.tv_project_name,bean.getTitle()+ "("+bean.getYear()+"年)");
				}else {
					holder.setText(R.id.tv_project_name,bean.getTitle());
				}
			} else {
				holder.setText(R.id.tv_project_name, bean.getTitle());
			}
		}else {
			holder.setText(R.id.tv_project_name, bean.getTitle());
		}
		// An empty status skips both the status text and the background; with showStatus set, only
		// "0" and "1" write anything.
		if (!EmptyUtils.isEmpty(bean.getStatus())) {
			if (showStatus) {
				//根据状态确定背景图
				if ("0".equals(bean.getStatus())) {
					// 待审批
					holder.bU(R.id.img_background, R.mipmap.status_s_wait);
					holder.setText(R.id.tv_project_status,"待审核");
				} else if ("1".equals(bean.getStatus())) {
					holder.setText(R.id.tv_project_status,"已通过");
					holder.bU(R.id.img_background, R.mipmap.status_s_done);
				}
			}
			else {
				holder.v(R.id.img_background,false);
				holder.v(R.id.tv_project_status,false);
			}
		}

		if (!EmptyUtils.isEmpty(bean.getDescribe())) {
			holder.setText(R.id.tv_project_describe,bean.getDescribe());
			holder.v(R.id.tv_project_describe,true);
		}else {
			holder.v(R.id.tv_project_describe,false);
		}

		final JZVideoPlayerStandard videoplayrr = holder.getView(R.id.bacic_JCVideo);
		//视频
		if (files.size()>0){
			videoplayrr.setVisibility(View.VISIBLE);
			// Only the first file is played. A value without an http or https scheme is treated as
			// a relative path: both video and cover get the file-server prefix, and the cover adds
			// ".jpg". An absolute URL plays as is, and its cover adds a query asking for a 400 by
			// 400 jpg frame at offset 0.
			String Fileurl = bean.getFile().get(0).getUrl();
			String coverimag;
			if (!Fileurl.startsWith("http://") && !Fileurl.startsWith("https://")) {
				videoplayrr.setUp( "http://files.example/FileManager/" + Fileurl, 1, "");
				coverimag = "http://files.example/FileManager/" + Fileurl+".jpg";
			} else {
				videoplayrr.setUp( Fileurl, 1, "");
				coverimag = Fileurl+"?vframe/jpg/offset/0/w/400/h/400";
			}
			// The cover is loaded into the player's own thumbImageView.
			Glide.with(mContext)
					.load(coverimag)
					.diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
					.crossFade()
					.into(videoplayrr.thumbImageView);
		}else {
			videoplayrr.setVisibility(View.GONE);
		}
	}
}
