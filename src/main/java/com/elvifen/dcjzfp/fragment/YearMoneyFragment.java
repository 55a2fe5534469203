/*
 * Shows a household's yearly income entries in a list and lets the user add and delete them. The
 * initListeners method builds the reusable add dialog, reads the housecode argument and starts the
 * first load through IncomeListPresenter. The initView method sets up the XRecyclerView and the
 * adapter over the shared incomeList. Server replies come back through two callbacks:
 * onIncomeListLoaded appends loaded entries, and onResult puts a newly added entry at the front.
 * Deletes post straight to the server with OkGo from a long-press dialog. incomeAdapter and
 * mRecycleLayout must exist before either callback runs, because both notify the adapter.
 */
package com.elvifen.dcjzfp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.IncomeAdapter;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.InComeEntity;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.presenter.IncomeListPresenter;
import com.elvifen.dcjzfp.presenter.SubmitRequest;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YearMoneyFragment extends BaseFrgment implements SubmitRequest.ResultListener, IncomeListPresenter.IncomeListView {


    @Bind(R.id.layout_ll_addmoney)
    LinearLayout mLayoutLlAddmoney;
    @Bind(R.id.recycle_layout)
    XRecyclerView mRecycleLayout;
    /**
     * Built once in initListeners and reused for every add, so moneyEdit and yearEdit keep their
     * last text between uses.
     */
    private Dialog addDialog;
    private EditText moneyEdit;
    private EditText yearEdit;
    private SubmitRequest incomeAddPresenter;
    private String houseCode;
    /**
     * The list the adapter shows. Loads append to it, adds insert at index 0 and deletes remove by
     * position, each followed by notifyDataSetChanged.
     */
    private List<InComeEntity.IncomeBean> incomeList=new ArrayList<>();
    private IncomeAdapter incomeAdapter;
    private IncomeListPresenter incomeListPresenter;
    private int page=1;
    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates without attaching to the container. The attachToRoot argument is not used.
        return inflater.inflate(R.layout.layout_yearmoney,container,false);
    }

    @Override
    public void initListeners() {
        // This fragment is the listener, so the submit reply arrives in onResult.
        incomeAddPresenter = new SubmitRequest(this,getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
       View view= LayoutInflater.from(getContext()).inflate(R.layout.yearmoneydialogview,null);
        moneyEdit = ((EditText) view.findViewById(R.id.dailog_edt_money));
        yearEdit = ((EditText) view.findViewById(R.id.dailog_edt_year));
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both fields must be non-empty. The raw strings are sent unchecked, so a value
                // such as "abc" still goes to the server.
                if (EmptyUtils.isNotEmpty(moneyEdit.getText().toString()) && EmptyUtils.isNotEmpty(yearEdit.getText().toString())) {
                    // The reply is handled in onResult, which reads these same two edit texts
                    // again to build the local entry.
                    incomeAddPresenter.submit(houseCode, moneyEdit.getText().toString(), yearEdit.getText().toString());
                } else {
                    ToastUtils.showShortToast("内容不能为空");
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        addDialog = builder.create();
        // Requires a "housecode" argument. If no arguments were set, getArguments returns null and
        // this line throws.
        houseCode = getArguments().getString("housecode");
        // The fragment itself is the click listener. onMyClick matches the layout_ll_addmoney id
        // and shows addDialog.
        mLayoutLlAddmoney.setOnClickListener(this);
        incomeListPresenter=new IncomeListPresenter(this,getContext());
        // First load. Its result is appended to incomeList in onIncomeListLoaded.
        incomeListPresenter.loadIncomeList(houseCode);
    }

    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleLayout.setLayoutManager(layoutManager);
        mRecycleLayout.setLoadingMoreEnabled(false);
        mRecycleLayout.setPullRefreshEnabled(false);
        mRecycleLayout.setRefreshProgressStyle(22);
        mRecycleLayout.setLoadingMoreProgressStyle(22);
        mRecycleLayout.setFadingEdgeLength(5);
        // The adapter holds incomeList itself, so list changes show once the adapter is notified.
        incomeAdapter = new IncomeAdapter(getContext(),R.layout.item_yearmoney, incomeList);
        mRecycleLayout.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first because onIncomeListLoaded appends rather than
                // replaces. Without the clear, a refresh would show every entry twice.
                incomeList.clear();
                incomeAdapter.notifyDataSetChanged();
                incomeListPresenter.loadIncomeList(houseCode);
                mRecycleLayout.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // 网络加载更多数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        incomeListPresenter.loadIncomeList(houseCode);
                    }
                }, 300);
            }
        });
        mRecycleLayout.setAdapter(incomeAdapter);
        incomeAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("您确认要删除此年份收入？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user id and token are read from stored login data when delete is
                        // confirmed.
                        LoginBean.DataBean userInfo=SPDataUtils.getInstance(getContext()).getLoginData();
                        PostRequest removeRequest= OkGo.post("https://server.example/Server/Api/house/removeIncome")
                                .params("user_id",userInfo.getUser_id())
                                .params("access_token",userInfo.getAccess_token())
                                .params("id",incomeList.get(position-1).getId());
                        removeRequest.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // The entry is removed locally only after a "100" code. Any
                                    // other code toasts the server's message. A reply that cannot
                                    // be parsed is only printed.
                                    if ("100".equals(object.optString("code"))) {
                                        incomeList.remove(position-1);
                                        incomeAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShortToast(object.optString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                // Returning true consumes the long press.
                return true;
            }
        });

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.layout_ll_addmoney:
                addDialog.show();
                break;
        }
    }

    @Override
    public void onResult(String response) {
        try {
            // The response code is checked through ResponseUtils. Replies with any other code
            // leave the list unchanged and the dialog as it is.
            if (ResponseUtils.getCode(response).equals("100")) {
                InComeEntity.IncomeBean income=new InComeEntity.IncomeBean();
                // The new entry takes its id from data.id in the response. Its amount and year
                // come from the dialog fields, which must still hold what was submitted.
                income.setId(new JSONObject(response).getJSONObject("data").optString("id"));
                income.setIncome(moneyEdit.getText().toString());
                income.setYear(yearEdit.getText().toString());
                // Inserting at index 0 shows the new entry at the top.
                incomeList.add(0,income);
                incomeAdapter.notifyDataSetChanged();
                addDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIncomeListLoaded(String response) {
        try {
            if (ResponseUtils.getCode(response).equals("100")){
                // Gson maps the whole response. getIncomeBean's items are appended after any
                // entries already in the list.
                InComeEntity incomeEntity=new com.google.gson.Gson().fromJson(response,InComeEntity.class);
                incomeList.addAll(incomeEntity.getIncomeBean());
                incomeAdapter.notifyDataSetChanged();
                // Ends any refresh indicator once the list has updated. Replies without a "100"
                // code skip this.
                mRecycleLayout.refreshComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
