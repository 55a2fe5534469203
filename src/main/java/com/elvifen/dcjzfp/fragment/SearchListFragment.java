package com.elvifen.dcjzfp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.SearchViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What VillageListfragment and PoorListFragment share: the rows under one code (a town's villages, a
 * village's households, or the user's own with code ""), page by page, and the search bar that opens
 * SearchViewActivity with that code.
 */
public abstract class SearchListFragment<T> extends BaseFrgment {

    protected final List<T> rows = new ArrayList<>();
    protected String code;
    /** The argument that holds the code, sent under the same name to the search screen. */
    private final String codeKey;
    private final String typeTag;
    private XRecyclerView mRecycleview;
    private RecyclerView.Adapter adapter;
    private int page = 1;

    protected SearchListFragment(String codeKey, String typeTag) {
        this.codeKey = codeKey;
        this.typeTag = typeTag;
    }

    protected static <F extends SearchListFragment<?>> F withCode(F fragment, String code) {
        Bundle bundle = new Bundle();
        bundle.putString(((SearchListFragment<?>) fragment).codeKey, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    /** Asks for one page; the answer comes back to addRows. */
    protected abstract void load(int page);

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fg_search_list, container, false);
        mRecycleview = (XRecyclerView) view.findViewById(R.id.recycleview);
        view.findViewById(R.id.searchview_btn).setOnClickListener(this);
        code = getArguments().getString(codeKey);
        return view;
    }

    @Override
    public void initView() {
        rows.clear();
        page = 1;
        adapter = createAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setRefreshProgressStyle(22);
        mRecycleview.setLoadingMoreProgressStyle(22);
        mRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                reload();
                mRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                load(page);
            }
        });
        mRecycleview.setAdapter(adapter);
    }

    @Override
    public void initAfterView() {
        load(page);
    }

    /** Clears the rows and asks for page 1 again. */
    protected void reload() {
        rows.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        load(page);
    }

    /** A page, added after the shown rows. */
    protected void addRows(List<T> list) {
        rows.addAll(list);
        adapter.notifyDataSetChanged();
        mRecycleview.loadMoreComplete();
    }

    /** Rows in place of the shown ones. */
    protected void setRows(List<T> list) {
        rows.clear();
        rows.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.searchview_btn:
                Intent intent = new Intent(getContext(), SearchViewActivity.class);
                intent.putExtra("typetag", typeTag);
                intent.putExtra(codeKey, code);
                startActivity(intent);
                break;
        }
    }
}
