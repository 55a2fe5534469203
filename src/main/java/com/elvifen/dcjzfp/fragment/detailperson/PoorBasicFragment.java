/*
 * Puts a household's members, income and records on one page. initListeners reads the household
 * code and group from the arguments, initView sets up the member adapter and places two child
 * fragments into their containers, and initAfterView asks PoorDetailPresenter for the members,
 * which come back through showPersons. The members are inflated as plain child views of a
 * LinearLayout rather than shown by a list widget.
 */
package com.elvifen.dcjzfp.fragment.detailperson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvifen.dcjzfp.adpter.poorinfo.PoorDetailAdapter;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.fragment.YearMoneyFragment;
import com.elvifen.dcjzfp.fragment.poormanage.BasicFragment;
import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;
import com.elvifen.dcjzfp.presenter.PersonView;
import com.elvifen.dcjzfp.presenter.PoorDetailPresenter;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 精准识别 of a household: its members (PoorDetailPresenter, PoorDetailAdapter), its yearly
 * incomes (YearMoneyFragment) and its records of the given group (BasicFragment, code type "4"),
 * one under the other on a page that scrolls.
 */
public class PoorBasicFragment extends BaseFrgment implements PersonView {

    private LinearLayout personList;
    private List<PoorDetailBean.DataBean.PersonBean> persons = new ArrayList<>();
    private PoorDetailAdapter personAdapter;
    private String code;
    private String group;

    public static PoorBasicFragment newInstance(String code, String group) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("group", group);
        PoorBasicFragment fragment = new PoorBasicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fg_poor_basic, container, false);
        personList = (LinearLayout) view.findViewById(R.id.poor_basic_persons);
        return view;
    }

    @Override
    public void initListeners() {
        code = getArguments().getString("code");
        group = getArguments().getString("group");
    }

    @Override
    public void initView() {
        persons.clear();
        // The adapter reads from persons by reference, so showPersons refills that same list
        // before asking the adapter for views.
        personAdapter = new PoorDetailAdapter(getContext(), R.layout.item_poor_person, persons);

        YearMoneyFragment incomeFragment = new YearMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("housecode", code);
        incomeFragment.setArguments(bundle);
        // Both children go in one transaction on the child fragment manager, so they follow this
        // fragment's lifecycle; the records child gets code type "4", which with group "1" makes
        // its delegate tag "41".
        getChildFragmentManager().beginTransaction()
                .replace(R.id.poor_basic_income, incomeFragment)
                .replace(R.id.poor_basic_records, BasicFragment.newInstance(code, "4", group))
                .commit();
    }

    @Override
    public void initAfterView() {
        // A new presenter on each call; this fragment keeps no reference to it.
        new PoorDetailPresenter(this, getContext()).loadPoorDetail(code);
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void showPersons(List<PoorDetailBean.DataBean.PersonBean> personBeen) {
        persons.clear();
        persons.addAll(personBeen);
        // the members are rows of the page, which scrolls as a whole
        personList.removeAllViews();
        for (int i = 0; i < persons.size(); i++) {
            // getView is given no view to reuse, so each member gets a newly inflated row, and the
            // removeAllViews call above keeps a second answer from doubling the rows.
            personList.addView(personAdapter.getView(i, null, personList));
        }
    }
}
