/*
 * Shows a device's parameters as RecyclerView rows, each either an on/off switch or a title row
 * that expands into a horizontal, snapping list of option values. The row kind comes from each
 * item's getViewType. Tapping a switch, or letting an option list come to rest, sends the new
 * value through ControlRequester.setParam. That call carries the gateway id, device id and network
 * mode given to the constructor plus the item's key, and items without a key send nothing. The
 * open panel is tracked in the static expandedPosition, which toggle clicks write and each bind
 * reads.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.ParamItem;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.listview.BaseRecyclerAdapter;
import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;

import java.util.List;

import manager.ControlRequester;
import manager.device.control.ControlManager;

public class ParamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ParamItem> items;
    private Context context;
    private String gatewayId;
    private String deviceId;
    private String extraId;
    private ControlManager.NetworkMode networkMode;
    /**
     * Static, so every ParamAdapter instance shares one expanded-row index, and -1 means no panel
     * is open. It starts at the int default 0, so before any tap the row at position 0 is treated
     * as expanded when it is bound.
     */
    private static int expandedPosition ;

    /**
     * Written by each option list's scroll listener with that list's newest scroll state; it
     * starts as dragging.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_DRAGGING;

    /**
     * Compared against ParamItem.getViewType() in onCreateViewHolder to pick the row layout and
     * holder.
     */
    private static int TYPE_SWITCH = 1;
    private static int TYPE_CONTENT = 2;
    private static int TYPE_OTHER = 3;

    /**
     * The ids and mode are kept as given and passed unchanged to every setParam call. The list is
     * held, not copied, so setValue on a tap changes the caller's items.
     */
    public ParamAdapter(Context context, List<ParamItem> items, String gatewayId, String deviceId, String extraId, ControlManager.NetworkMode mode) {
        this.context = context;
        this.items = items;
        this.gatewayId = gatewayId;
        this.networkMode = mode;
        this.deviceId = deviceId;
        this.extraId = extraId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        // TYPE_CONTENT and TYPE_OTHER both inflate item_content_layout, giving a ParamsHolder and
        // a ContentHolder respectively; any other view type returns null.
        if (viewType == TYPE_SWITCH) {
            return new SwitchHolder(inflater.inflate(R.layout.item_switch_layout, vg, false));
        } else if (viewType == TYPE_CONTENT) {
            return new ParamsHolder(inflater.inflate(R.layout.item_content_layout, vg, false));
        } else if (viewType == TYPE_OTHER) {
            return new ContentHolder(inflater.inflate(R.layout.item_content_layout, vg, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ParamItem item = items.get(position);
        if (holder instanceof SwitchHolder) {
            final SwitchHolder switchHolder = (SwitchHolder) holder;
            String status = item.getValue();
            switchHolder.titleView.setText(item.getTitle() + "");
            // Only the value "1" shows the open icon and every other value shows the closed one.
            // The tap handler below checks for "0", so a value such as "2" shows closed and a tap
            // sends "0".
            if (status.equals("1")) {
                switchHolder.switchView.setImageResource(R.mipmap.ic_open);

            } else {
                switchHolder.switchView.setImageResource(R.mipmap.ic_close);

            }
            switchHolder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*点击开关即调用接口*/
                    if (item.getKey() == null) return;
                    // The icon and the item's value flip at once, so the next tap toggles back.
                    if (item.getValue().equals("0")) {
                        switchHolder.switchView.setImageResource(R.mipmap.ic_open);

                        if (item.getKey() == null) return;
                        // The icon was changed just above; the request is sent next and the value
                        // stored after it, so a later rebind shows the requested state.
                        ControlRequester.getInstance().setParam(gatewayId, deviceId, item.getKey(), "1", networkMode);
                        item.setValue("1");
                    } else {
                        switchHolder.switchView.setImageResource(R.mipmap.ic_close);

                        if (item.getKey() == null) return;

                        ControlRequester.getInstance().setParam(gatewayId, deviceId, item.getKey(), "0", networkMode);
                        item.setValue("0");
                    }
                }
            });

        } else {
            final ParamsHolder paramsHolder = (ParamsHolder) holder;
            final List<String> params = item.getOptions();
            paramsHolder.titleView.setText(item.getTitle());
            // The summary is the raw value followed by the unit with no separator: value "25" and
            // unit "%" give "25%".
            paramsHolder.summaryView.setText(item.getValue() + item.getUnit());
            // Rotation 180 is the collapsed arrow and 270 the expanded one; the collapsed angle is
            // set first and only overridden for the expanded row.
            paramsHolder.arrowView.setRotation(180);
            // The panel is reopened, with the expanded arrow, only for the last expanded position,
            // and only while its inner list is idle; any other row's panel is closed.
            if (expandedPosition == position && paramsHolder.paramsRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                paramsHolder.paramsLayout.setVisibility(View.VISIBLE);
                paramsHolder.arrowView.setRotation(270);
            } else {
                paramsHolder.paramsLayout.setVisibility(View.GONE);
            }
            paramsHolder.toggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose item has no key never expand, and their arrow is also hidden
                    // below.
                    if (item.getKey() == null) return;
                    if (paramsHolder.paramsLayout.getVisibility() == View.VISIBLE) {
                        expandedPosition = -1;
                        paramsHolder.paramsLayout.setVisibility(View.GONE);
                        paramsHolder.arrowView.setRotation(180);
                    } else {
                        // Opening a row records its bind-time position but does not close a panel
                        // that is open in another visible row; that row only collapses when it is
                        // next bound.
                        expandedPosition = position;
                        paramsHolder.paramsLayout.setVisibility(View.VISIBLE);
                        paramsHolder.arrowView.setRotation(270);
                    }
                }
            });
            if (item.getKey() == null) paramsHolder.arrowView.setVisibility(View.GONE);
            else paramsHolder.arrowView.setVisibility(View.VISIBLE);
            // Each bind attaches a fresh inner adapter, layout manager, snap helper and scroll
            // listener to this row's option list, in place of the previous bind's.
            setupParamsRecycler(paramsHolder.paramsRecycler, item, params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; otherwise the item count.
        return items == null ? 0 : (items.size() > 0 ? items.size() : 0);
    }

    private void setupParamsRecycler(final RecyclerView recycler, final ParamItem item, List<String> params) {
        // Each option string fills item_param_name. Tapping an option only shows a short toast
        // with its text, since a selection is made by scrolling the list to rest.
        BaseRecyclerAdapter<String> paramsAdapter = new BaseRecyclerAdapter<String>(context, params, R.layout.item_param_layout) {
            @Override
            public void bindItem(CommonViewHolder holder, final String param, int position) {
                ((TextView) holder.findView(R.id.item_param_name)).setText(param);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ParamAdapter.this.context, "点击：" + param, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        final BannerLayoutManager layoutManager = new BannerLayoutManager();
        recycler.setAdapter(paramsAdapter);
        recycler.setLayoutManager(layoutManager);
        // The snap helper from a previous bind left its fling listener on this list, and
        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when one is already
        // set, so it is cleared first.
        recycler.setOnFlingListener(null);
        // Drops the listeners of the previous bind, including the old snap helper's, so a scroll
        // no longer sends values under the row's former item key. This must run before
        // attachToRecyclerView, which adds the new helper's own scroll listener.
        recycler.clearOnScrollListeners();
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A value is sent only when scrolling stops. The snapped child's adapter position
                // indexes item.getOptions(), so with options "16", "17", "18", coming to rest on
                // the middle one sends "17".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    int pos = layoutManager.getPosition(view);
                    Log.e("滑动至position", pos + "");
                    // Keyless items still scroll and snap but send nothing.
                    if (item.getKey() != null) {
                        ControlRequester.getInstance().setParam(gatewayId, deviceId, item.getKey(), item.getOptions().get(pos), networkMode);
                    }
                }
                scrollState = newState;
            }
        });
    }

    /**
     * Holds the title and the switch icon of item_switch_layout.
     */
    public class SwitchHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView switchView;

        public SwitchHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title_name);
            switchView = itemView.findViewById(R.id.img_switch);
        }
    }

    /**
     * Looks up the same views of item_content_layout as ParamsHolder; it is the holder made for
     * TYPE_OTHER.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RelativeLayout toggleLayout;
        private LinearLayout paramsLayout;
        private TextView summaryView;
        private RecyclerView paramsRecycler;
        private ImageView arrowView;

        public ContentHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_title);
            toggleLayout = itemView.findViewById(R.id.rl_params);
            paramsLayout = itemView.findViewById(R.id.ll_params);
            summaryView = itemView.findViewById(R.id.txt_params);
            arrowView = itemView.findViewById(R.id.img_jt);
            paramsRecycler = itemView.findViewById(R.id.paramsRecycler);
        }
    }

    public class ParamsHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RelativeLayout toggleLayout;
        private LinearLayout paramsLayout;
        private TextView summaryView;
        private RecyclerView paramsRecycler;
        private ImageView arrowView;

        public ParamsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_title);
            toggleLayout = itemView.findViewById(R.id.rl_params);
            paramsLayout = itemView.findViewById(R.id.ll_params);
            summaryView = itemView.findViewById(R.id.txt_params);
            arrowView = itemView.findViewById(R.id.img_jt);
            paramsRecycler = itemView.findViewById(R.id.paramsRecycler);
        }
    }
}
