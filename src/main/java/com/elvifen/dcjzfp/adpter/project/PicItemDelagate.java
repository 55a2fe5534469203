/*
 * Binds one project-plan detail row whose file type is "1": isForViewType routes rows through
 * isImageFile, and convert casts the item and calls bindImageItem. The row shows the title, a
 * status image and text, the progress string as its description, and a grid of the attached files
 * fed by a new ProjectImageAdapter. An empty file list hides the grid.
 */
package com.elvifen.dcjzfp.adpter.project;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.utils.EmptyUtils;
import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean_Plan;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.view.CustomGridView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PicItemDelagate  implements com.zhy.adapter.recyclerview.base.ItemViewDelegate {

	private Context mContext;

	public PicItemDelagate( Context context) {
		mContext = context;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_poorproject_basic;
	}

	@Override
	public boolean isForViewType(Object item, int position) {
		return isImageFile((ProjectBean_Plan.DataBean.DetailBean) item, position);
	}

	@Override
	public void convert(ViewHolder holder, Object detailBean, final int position) {



		bindImageItem(holder, (ProjectBean_Plan.DataBean.DetailBean) detailBean, position);
	}

	public boolean isImageFile(ProjectBean_Plan.DataBean.DetailBean bean, int position) {
		return bean.getFile_type().equals("1");
	}

	public void bindImageItem(ViewHolder holder, ProjectBean_Plan.DataBean.DetailBean bean, int p) {

		List<ProjectBean_Plan.DataBean.DetailBean.FileBean> files = bean.getFile();

		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
		// The seconds-based created time is parsed with "000" appended; a value that is not a
		// number throws from Long.parseLong, since nothing here catches it.
		Date d = new Date(Long.parseLong(bean.getCreated_time()+"000"));
		sdf2.format(d);

		//显示标题
		holder.setText(R.id.tv_project_name,bean.getTitle());
		//背景图

		if (!EmptyUtils.isEmpty(bean.getStatus())) {
			//根据状态确定背景图
			if ("0".equals(bean.getStatus())) {
				// 待审批
				holder.bU(R.id.img_background, R.mipmap.status_s_wait);
				// Status "0" pairs the wait image with 待审核 and "1" pairs the done image with 已通过;
				// any other or empty status leaves both views as they were.
				holder.setText(R.id.tv_project_status,"待审核");
			} else if ("1".equals(bean.getStatus())) {
				holder.setText(R.id.tv_project_status,"已通过");
				holder.bU(R.id.img_background, R.mipmap.status_s_done);
			}
		}

		// The description view shows the plan's progress text, and it is passed to holder.v with
		// false when progress is empty.
		if (!EmptyUtils.isEmpty(bean.getProgress())){
			holder.setText(R.id.tv_project_describe,bean.getProgress());
			holder.v(R.id.tv_project_describe,true);
		}else {
			holder.v(R.id.tv_project_describe,false);
		}

		CustomGridView gridview_inmages = holder.getView(R.id.gridview_imgs);

		//图片
		if (files.size()>0){
			// The adapter gets the bean's whole file list, so the grid shows every attached file
			// and each cell's tap can open the full list.
			ProjectImageAdapter imageAdapter = new ProjectImageAdapter(mContext, R.layout.imgs_item, bean.getFile());
			gridview_inmages.setAdapter(imageAdapter);
			gridview_inmages.setVisibility(View.VISIBLE);
		}else {
			gridview_inmages.setVisibility(View.GONE);
		}

	}
}
