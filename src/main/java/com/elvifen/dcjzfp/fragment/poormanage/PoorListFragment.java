/*
 * Plugs households into the shared paged search list: load passes the village code and page to
 * PoorHousePresenter, showHouses appends a page and appendHouses replaces every row. A SwitchFlag
 * event with isSelected true restarts the list from page 1.
 */
package com.elvifen.dcjzfp.fragment.poormanage;

import android.support.v7.widget.RecyclerView;

import com.elvifen.dcjzfp.adpter.poorinfo.PoorHouseAdapter;
import com.elvifen.dcjzfp.fragment.SearchListFragment;
import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;
import com.elvifen.dcjzfp.model.SwitchFlag;
import com.elvifen.dcjzfp.presenter.HousesView;
import com.elvifen.dcjzfp.presenter.PoorHousePresenter;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The poor households of one village (tab 贫困户列表), as PoorListActivity lists them.
 */
public class PoorListFragment extends SearchListFragment<PoorPerson.DataBean.HousesBean> implements HousesView {

    private PoorHousePresenter presenter;

    public PoorListFragment() {
        // The code is read and forwarded under "villagecode", and the search screen gets type tag
        // "4".
        super("villagecode", "4");
    }

    public static PoorListFragment newInstance(String villageCode) {
        return withCode(new PoorListFragment(), villageCode);
    }

    @Override
    public void initListeners() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        presenter = new PoorHousePresenter(getActivity(), this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new PoorHouseAdapter(getContext(), R.layout.poorobject_itemnew, rows);
    }

    @Override
    protected void load(int page) {
        presenter.loadPoorHouses(code, page);
    }

    @Override
    public void showHouses(List<PoorPerson.DataBean.HousesBean> houses) {
        addRows(houses);
    }

    @Override
    public void appendHouses(List<PoorPerson.DataBean.HousesBean> houses) {
        setRows(houses);
    }

    @Subscribe
    public void mainfresh(SwitchFlag flag) {
        if (flag.isSelected()) {
            // reload clears the shown rows before asking for page 1, so the refreshed list keeps
            // nothing from earlier pages.
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
