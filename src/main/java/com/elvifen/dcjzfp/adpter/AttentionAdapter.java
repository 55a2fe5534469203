/*
 * Binds a user's followed items to list rows and lets each row be unfollowed, followed again or
 * opened. Each row is classified from its bean's house, village and country fields as a household,
 * village or town entry. That same classification picks the display text, the type code "3", "2"
 * or "1" sent to the server and stored locally, and the detail screen opened on tap. The follow
 * button's own label serves as its state. Unfollowing goes through a confirmation dialog, a
 * network call and then a local delete. Following goes through AttentionPresenter plus a local
 * insert, and a listener set through setAttentionListener is told when an unfollow succeeds.
 */
package com.elvifen.dcjzfp.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.listener.DialogUIListener;
import com.elvifen.dcjzfp.entity.AttentionItem;
import com.elvifen.dcjzfp.dao.DBManager_favorite;
import com.elvifen.dcjzfp.javabean.AttentionBean;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.presenter.ActionCallback;
import com.elvifen.dcjzfp.presenter.AttentionPresenter;
import com.elvifen.dcjzfp.supportpoor.PoorListDetailActivity;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.TownDetailActivity;
import com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class AttentionAdapter extends CommonAdapter<AttentionBean.DataBean.ResultsBean> {
    private Context mContext;
    /**
     * Same list handed to the base adapter; the click handlers read it at position - 1, so the row
     * at position p maps to list index p - 1.
     */
    private List<AttentionBean.DataBean.ResultsBean> attentionBeans;
    /**
     * Bean of the most recently clicked row, shared by the handlers of every row; the unfollow
     * response callback reads it when the response arrives, not when the row was clicked.
     */
    private AttentionBean.DataBean.ResultsBean selectedBean;
    /**
     * Notified after a successful unfollow; it is invoked without a null check, so it has to be
     * set before any unfollow can succeed.
     */
    private AttentionListener attentionListener;

    public AttentionAdapter(Context context, int layoutId, List<AttentionBean.DataBean.ResultsBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
        attentionBeans = datas;
    }

    @Override
    protected void convert(ViewHolder holder, final AttentionBean.DataBean.ResultsBean attentionBean, final int position) {
        // A non-empty house name marks a household row, shown with name, phone and town-village
        // text. Otherwise an empty country marks a village row and an empty village name marks a
        // town row. The village test comes first, so a bean with house, country and village all
        // empty is shown as a village. With the house name empty but country and village both set,
        // no branch runs.
        if (!attentionBean.getHouse_name().isEmpty()) {
            holder.setText(R.id.tv_attentionviewname, attentionBean.getHouse_name());
            holder.setText(R.id.tv_attentionviewphone, attentionBean.getMobile());
            holder.v(R.id.tv_attentionviewphone, true);
            holder.setText(R.id.tv_attentionviewtownname, attentionBean.getTown_name() + "-" + attentionBean.getVillage_name());
            holder.v(R.id.tv_attentionviewvillagename, true);
        } else if (attentionBean.getHouse_name().isEmpty() && attentionBean.getCountry().isEmpty()) {
            holder.setText(R.id.tv_attentionviewname, attentionBean.getVillage_name());
            holder.v(R.id.tv_attentionviewphone, false);
            holder.setText(R.id.tv_attentionviewtownname, attentionBean.getTown_name());
        } else if (attentionBean.getHouse_name().isEmpty() && attentionBean.getVillage_name().isEmpty()) {
            holder.setText(R.id.tv_attentionviewname, attentionBean.getTown_name());
            holder.v(R.id.tv_attentionviewphone, false);
            holder.setText(R.id.tv_attentionviewtownname, attentionBean.getCountry());
        }
        // Each bind resets the button to the followed label, colour and background, whatever state
        // a recycled row view was left in.
        final TextView cancelView = holder.getView(R.id.tv_cancleattention);
        cancelView.setText("已关注");
        cancelView.setTextColor(mContext.getResources().getColor(R.color.new_text));
        cancelView.setBackground(mContext.getResources().getDrawable(R.drawable.hasattention));

        holder.setOnClickListener(R.id.tv_cancleattention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides the action: the followed label leads to unfollow, the
                // "+关注" label leads to follow again, and any other text does nothing.
                if ("已关注".equals(cancelView.getText().toString())) {

                    selectedBean = attentionBeans.get(position - 1);
                    // Only the positive choice of the confirmation dialog sends the cancel
                    // request; the negative choice leaves everything unchanged.
                    com.dou361.dialogui.b_2.a(mContext, "提示", "您确定要取消次关注？", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            // User id and access token come from the stored login data and are
                            // posted together with the item's object code.
                            final LoginBean.DataBean loginData = SPDataUtils.getInstance(mContext).getLoginData();
                            OkGo.post("https://api.example/Server/Api/favorite/cancel")
                                    .tag(this)
                                    .params("code", selectedBean.getObject_code())
                                    .params("user_id", loginData.getUser_id() + "")
                                    .params("access_token", loginData.getAccess_token())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                String code = ResponseUtils.getCode(s);
                                                // The server code "100" counts as success. Only then
                                                // is the local favorite record deleted, using the
                                                // same type code the row was classified by, and the
                                                // button switched to the follow state.
                                                if ("100".equals(code)) {
                                                    DBManager_favorite dbManager_favorite = DBManager_favorite.getInstance(mContext);
                                                    if (!selectedBean.getHouse_name().isEmpty()) {
                                                        // The object code doubles as the numeric id of the
                                                        // local record, so it must parse as a long or
                                                        // Long.parseLong throws.
                                                        dbManager_favorite.delete(new AttentionItem(Long.parseLong(selectedBean.getObject_code()), selectedBean.getObject_code(), "3"));
                                                    } else if (selectedBean.getHouse_name().isEmpty() && selectedBean.getCountry().isEmpty()) {
                                                        dbManager_favorite.delete(new AttentionItem(Long.parseLong(selectedBean.getObject_code()), selectedBean.getObject_code(), "2"));
                                                    } else if (selectedBean.getHouse_name().isEmpty() && selectedBean.getVillage_name().isEmpty()) {
                                                        dbManager_favorite.delete(new AttentionItem(Long.parseLong(selectedBean.getObject_code()), selectedBean.getObject_code(), "1"));
                                                    }
                                                    Toast.makeText(mContext, "取消关注" + ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                                                    cancelView.setText("+关注");
                                                    cancelView.setTextColor(mContext.getResources().getColor(R.color.red));
                                                    cancelView.setBackground(mContext.getResources().getDrawable(R.drawable.noattention));
                                                    // Passes true to the registered listener; this is
                                                    // the only place the adapter calls it.
                                                    attentionListener.onAttentionChanged(true);
                                                } else {
                                                    // Any other code shows the server's message and
                                                    // leaves the button in the followed state.
                                                    Toast.makeText(mContext, ResponseUtils.getMessage(s), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                // A response that fails to parse is only logged; no
                                                // toast appears and the button keeps its label.
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        }

                        @Override
                        public void onNegative() {

                        }
                    }).show();


                } else if ("+关注".equals(cancelView.getText().toString())) {
                    selectedBean = attentionBeans.get(position - 1);
                    // The presenter's result callback shows its message and restores the followed
                    // label, colour and background.
                    AttentionPresenter attentionPresenter = new AttentionPresenter(mContext, new ActionCallback() {
                        @Override
                        public void onResult(String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            cancelView.setText("已关注");
                            cancelView.setTextColor(mContext.getResources().getColor(R.color.new_text));
                            cancelView.setBackground(mContext.getResources().getDrawable(R.drawable.hasattention));
                        }
                    });
                    // The local insert runs straight after the follow request is issued, not in
                    // the callback, so the local record is written before the server answers.
                    DBManager_favorite dbManager_favorite = DBManager_favorite.getInstance(mContext);
                    if (!selectedBean.getHouse_name().isEmpty()) {
                        // Same classification as in binding: type "3" for a household, "2" for a
                        // village and "1" for a town, used both for the request and for the local
                        // record.
                        attentionPresenter.attention("3", selectedBean.getObject_code());
                        dbManager_favorite.insert(new AttentionItem(Long.parseLong(selectedBean.getObject_code()), selectedBean.getObject_code(), "3"));
                    } else if (selectedBean.getHouse_name().isEmpty() && selectedBean.getCountry().isEmpty()) {
                        attentionPresenter.attention("2", selectedBean.getObject_code());
                        dbManager_favorite.insert(new AttentionItem(Long.parseLong(selectedBean.getObject_code()), selectedBean.getObject_code(), "2"));

                    } else if (selectedBean.getHouse_name().isEmpty() && selectedBean.getVillage_name().isEmpty()) {
                        attentionPresenter.attention("1", selectedBean.getObject_code());
                        dbManager_favorite.insert(new AttentionItem(Long.parseLong(selectedBean.getObject_code()), selectedBean.getObject_code(), "1"));
                    }


                }

            }
        });

        // Tapping the row itself opens the matching detail screen with scanTag "yes" and the
        // object code, under a different extra key per screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBean = attentionBeans.get(position - 1);
                // Here the town test comes before the village test, so a bean with house, village
                // and country all empty opens the town screen even though it is displayed as a
                // village.
                if (selectedBean.getHouse_name().isEmpty() && selectedBean.getVillage_name().isEmpty()) {
                    Intent intent = new Intent(mContext, TownDetailActivity.class);
                    intent.putExtra("scanTag", "yes");
                    intent.putExtra("towncode", selectedBean.getObject_code());
                    mContext.startActivity(intent);

                } else if (selectedBean.getHouse_name().isEmpty() && selectedBean.getCountry().isEmpty()) {
                    Intent intent = new Intent(mContext, VillgeDetailActivity.class);
                    intent.putExtra("code", selectedBean.getObject_code());
                    intent.putExtra("scanTag", "yes");
                    mContext.startActivity(intent);
                } else if (!selectedBean.getHouse_name().isEmpty()) {
                    Intent intent = new Intent(mContext, PoorListDetailActivity.class);
                    intent.putExtra("housecode", selectedBean.getObject_code());
                    intent.putExtra("scanTag", "yes");
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public void setAttentionListener(AttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    public interface AttentionListener {
        /**
         * Receives true after a successful unfollow; the adapter never passes false.
         */
        void onAttentionChanged(Boolean isChanged);
    }
}
