/*
 * Binds one project-plan detail row whose file type is "2", the video counterpart of the image
 * delegate for the same bean. isForViewType routes through isVideoFile, and convert casts the item
 * and calls bindVideoItem. The row shows the title, status image and text, the progress string as
 * its description, and a video player set up from the first attached file with a Glide-loaded
 * cover. Unlike the help-video delegate, status is always shown.
 */
package com.elvifen.dcjzfp.adpter.project;

import android.content.Context;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean_Plan;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//视频
public class VideoItemDelagate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate {
	private Context mContext;
	public VideoItemDelagate(Context context) {
		mContext = context;

	}
	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_projectplan_basic;
	}

	@Override
	public boolean isForViewType(Object item, int position) {
		return isVideoFile((ProjectBean_Plan.DataBean.DetailBean) item, position);
	}

	@Override
	public void convert(ViewHolder holder, Object basicBasicBean, final int position) {
		bindVideoItem(holder, (ProjectBean_Plan.DataBean.DetailBean) basicBasicBean, position);
	}

	public boolean isVideoFile(ProjectBean_Plan.DataBean.DetailBean bean, int position) {
		return bean.getFile_type().equals("2");
	}

	public void bindVideoItem(ViewHolder holder, ProjectBean_Plan.DataBean.DetailBean bean, int p) {

		List<ProjectBean_Plan.DataBean.DetailBean.FileBean> files = bean.getFile();
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
		// Created time is in seconds with "000" appended; a non-numeric value throws here, before
		// any view is bound.
		Date d = new Date(Long.parseLong(bean.getCreated_time()+"000"));
		sdf2.format(d);
		//显示标题
		holder.setText(R.id.tv_project_name,bean.getTitle());

		// Only "0" and "1" write the background and status text; any other or empty status leaves
		// them untouched.
		if (!EmptyUtils.isEmpty(bean.getStatus())) {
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


		// Empty progress sends false to holder.v for the description view; otherwise the text is
		// set and true is sent.
		if (!EmptyUtils.isEmpty(bean.getProgress())){
			holder.setText(R.id.tv_project_describe,bean.getProgress());
			holder.v(R.id.tv_project_describe,true);
		}else {
			holder.v(R.id.tv_project_describe,false);
		}

		final JZVideoPlayerStandard videoplayrr = holder.getView(R.id.bacic_JCVideo);
		//视频
		if (files.size()>0){
			videoplayrr.setVisibility(View.VISIBLE);
			// Only the first file is used. A relative path gets the file-server prefix for the
			// video and the same path plus ".jpg" for the cover. An absolute http or https URL
			// plays as is, and its cover asks for a 400 by 400 jpg frame at offset 0.
			String Fileurl = bean.getFile().get(0).getUrl();
			String coverimag;
			if (!Fileurl.startsWith("http://") && !Fileurl.startsWith("https://")) {
				videoplayrr.setUp( "http://files.example/FileManager/" + Fileurl, 1, "");
				coverimag = "http://files.example/FileManager/" + Fileurl+".jpg";

			} else {
				videoplayrr.setUp( Fileurl, 1, "");
				coverimag = Fileurl+"?vframe/jpg/offset/0/w/400/h/400";

			}
			Glide.with(mContext)
					.load(coverimag)
					.diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
					.crossFade()
					.into(videoplayrr.thumbImageView);

		}else {
			// With no files the player is set to GONE, so no empty player shows.
			videoplayrr.setVisibility(View.GONE);
		}
				}
				}
