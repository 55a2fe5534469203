/*
 * Lists published messages page by page for the type given to newInstance, with an optional
 * department filter shown in mTvContent. Every load goes through loadTalks, which posts to the
 * server and appends the parsed entries to talkList, the list the MultiItemTypeAdapter is given.
 * The filter is set from DepartmentActivity's result and cleared by the clear button. Both of
 * these, like pull to refresh, empty talkList and reset page before loading page 1, while
 * load-more reuses the current filter text with the next page. Picture and video delegates, each
 * given the type, render the two kinds of entries.
 */
package com.elvifen.dcjzfp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.adpter.PicTalkDelegate;
import com.elvifen.dcjzfp.adpter.VideoTalkDelegate;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.TalkListbean;
import com.elvifen.dcjzfp.supportpoor.DepartmentActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class TalkFragment extends BaseFrgment {


    @Bind(R.id.recycleview)
    XRecyclerView mRecycleview;
    @Bind(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.bt_clear)
    Button mBtClear;
    @Bind(R.id.ll_serchview)
    LinearLayout mLlSerchview;

    /**
     * Raw type, filled in initView with the picture and video delegates over talkList.
     */
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter talkAdapter;
    private List<TalkListbean.DataBean.TalkBean> talkList = new ArrayList<>();
    private String type;
    /**
     * loadTalks does not read this field; each caller passes it or 1 explicitly.
     */
    private int page = 1;

    public static TalkFragment newInstance(String type){
        TalkFragment fragment = new TalkFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.fg_talk,container,false);
    }

    @Override
    public void initListeners() {
        type = getArguments().getString("type");
        // Both views use this fragment as their click listener, and onMyClick switches on their
        // IDs.
        mLlSerchview.setOnClickListener(this);
        mBtClear.setOnClickListener(this);

    }

    @Override
    public void initView() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(lm);
        mRecycleview.setRefreshProgressStyle(22);
        mRecycleview.setLoadingMoreProgressStyle(22);
        mRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                talkList.clear();
                talkAdapter.notifyDataSetChanged();
                // The refresh keeps the current department filter by reading it back from
                // mTvContent.
                loadTalks(page,mTvContent.getText().toString());
                mRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Unlike the other lists, load-more here calls loadTalks at once, without a timer
                // delay.
                page++;
                loadTalks(page,mTvContent.getText().toString());
            }
        });
        // The first load is unfiltered and passes an empty department string.
        page = 1;
        talkList.clear();
        loadTalks(1,"");
        talkAdapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter<>(getContext(),talkList);
        talkAdapter.addItemViewDelegate(new PicTalkDelegate(getContext(),type));
        talkAdapter.addItemViewDelegate(new VideoTalkDelegate(getContext(),type));
        mRecycleview.setAdapter(talkAdapter);
    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View view) {
        switch (view.getId()){
            case R.id.ll_serchview:
                // Request code 200 is the value onActivityResult checks to recognise the
                // department choice.
                startActivityForResult(new Intent(getContext(), DepartmentActivity.class), 200);
                break;
            case R.id.bt_clear:
                // Clearing the text also clears the filter, because refresh and load-more read the
                // filter from mTvContent.
                mTvContent.setText("");
                page = 1;
                talkList.clear();
                talkAdapter.notifyDataSetChanged();
                loadTalks(1,"");
                break;
        }

    }

    // Loads one page of published messages, optionally filtered by department
    private void loadTalks(int page, String data) {
        // The page parameter shadows the field. status is fixed at 2, and bumen carries the
        // department text, which is empty when there is no filter.
        PostRequest request = OkGo.post("https://api.example/Server/Api/Liuyan/lists")
                .params("type", type, new boolean[0])
                .params("bumen", data, new boolean[0])
                .params("page", page, new boolean[0])
                .params("status", "2", new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Only a code of 100 is handled; any other code changes nothing, including the
                    // list's load-more state.
                    if (ResponseUtils.getCode(s).equals("100")){
                        Gson gson = new Gson();
                        TalkListbean bean = gson.fromJson(s, TalkListbean.class);
                        // A total_num of 0 sets status 1 and appends nothing; otherwise status 0
                        // is set and the page's entries are appended. Example: a refresh with no
                        // filter and a nonzero total shows page 1's entries in the cleared list.
                        if (bean.getData().getTotal_num().equals("0")){
                            mLoadingLayout.setStatus(1);
                        }else {
                            mLoadingLayout.setStatus(0);
                            talkList.addAll(bean.getData().getList());
                            talkAdapter.notifyDataSetChanged();
                        }
                        mRecycleview.loadMoreComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started from the search row, returning result code 100, is handled. The
        // chosen department arrives in the data extra, is shown in mTvContent and becomes the
        // filter for a fresh page 1.
        if (requestCode == 200){
            if (resultCode == 100){
                mTvContent.setText(data.getStringExtra("data"));
                page = 1;
                talkList.clear();
                talkAdapter.notifyDataSetChanged();
                loadTalks(1, data.getStringExtra("data"));
            }

        }
    }
}
