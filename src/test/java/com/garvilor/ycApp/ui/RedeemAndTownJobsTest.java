/*
 * Robolectric tests of three flows, each run on fresh stub server data. Redeeming goods runs from
 * the mall through the goods detail and the order screen. The records list leads to the logistics
 * screen, and registration uses the town picker. goodsDetail opens the mall and taps a goods tile.
 * The redeem tests follow the results into the server's stored users and goods through
 * AppRun.state.
 */
package com.garvilor.ycApp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.activity.CovertRecordActivity;
import com.garvilor.ycApp.ui.activity.EditAddressActivity;
import com.garvilor.ycApp.ui.activity.GoodsDetailActivity;
import com.garvilor.ycApp.ui.activity.IntegralMallActivity;
import com.garvilor.ycApp.ui.activity.RegisterActivity;
import com.garvilor.ycApp.ui.activity.SelectUnitActivity;
import com.garvilor.ycApp.ui.activity.SumitOrderActivity;
import com.garvilor.ycApp.ui.activity.WLActivity;
import com.garvilor.ycApp.ui.adapter.CovertRecordAdapter;
import com.garvilor.ycApp.ui.bean.CovertRecordBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.garvilor.ycApp.AppRun.niceDialog;
import static com.garvilor.ycApp.AppRun.row;
import static com.garvilor.ycApp.AppRun.state;
import static com.garvilor.ycApp.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A15/U15 redeeming goods from their detail, A16/U16 the redemption records and logistics, A17 the town picker of registration. */
@RunWith(RobolectricTestRunner.class)
public class RedeemAndTownJobsTest {

    /**
     * As a ClassRule, one server serves every test of the class.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Before
    public void freshData() throws Exception {
        // Fresh data keeps the stock and point sums below true for each test: stock 10 before a15
        // and stock 2 before the quantity test.
        AppRun.fresh();
    }

    /** The goods detail of goods `index` (the mall's grid has a banner header), opened from the mall. */
    private static GoodsDetailActivity goodsDetail(int index, String title) throws Exception {
        IntegralMallActivity mall = AppRun.open(IntegralMallActivity.class, new Intent().putExtra("param0", "积分商城"));
        // The mall's list starts with a banner header, so goods `index` sits at position index +
        // 1; goods 1 is at position 2.
        View goods = row(mall.findViewById(R.id.recyclerview), index + 2, index + 1);
        assertEquals(title, text(goods, R.id.tv_goods_name));
        goods.performClick();
        return AppRun.next(mall, GoodsDetailActivity.class);
    }

    @Test
    public void a15u15GoodsDetailRedeemsWithQuantityAndEditedAddress() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        GoodsDetailActivity detail = goodsDetail(1, "保温水杯");
        assertEquals("保温水杯", text(detail, R.id.tv_goods_name));
        assertEquals("200", text(detail, R.id.tv_points));
        assertEquals("库存：10", text(detail, R.id.tv_stock_num));
        detail.findViewById(R.id.tv_covert_now).performClick();
        // The order screen is built through a controller so the test can stop and restart it
        // around the address edit.
        ActivityController<SumitOrderActivity> screen = Robolectric.buildActivity(SumitOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        SumitOrderActivity order = screen.get();
        assertEquals("李云         13800000000", text(order, R.id.tv_received_info));
        assertEquals("广东省云浮市云城区云城街道建设北路1号", text(order, R.id.tv_address_detail));

        order.findViewById(R.id.iv_edit).performClick();
        // The order screen is paused and stopped as it would be under the edit screen.
        screen.pause().stop();
        EditAddressActivity edit = AppRun.next(order, EditAddressActivity.class);
        assertEquals("李云", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("云城街道建设北路2号");
        edit.findViewById(R.id.tv_save).performClick();
        TestServer.waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Restarting the screen must show the saved address.
        screen.restart().resume();
        assertEquals("广东省云浮市云城区云城街道建设北路2号", text(order, R.id.tv_address_detail));

        // One tap raises the quantity to 2, and the total doubles from 200 to 400.
        order.findViewById(R.id.iv_add).performClick();
        assertEquals("2", text(order, R.id.tv_covert_num));
        assertEquals("400", text(order, R.id.tv_all_points));
        order.findViewById(R.id.tv_covert_now).performClick();
        TestServer.waitFor(() -> niceDialog(order) != null);
        Dialog done = niceDialog(order);
        assertEquals("获得保温水杯2个", ((TextView) done.findViewById(R.id.tv_info)).getText().toString());
        // The user ends with 100 points, so 500 − 2 × 200 = 100.
        assertEquals("100", MyApplication.getInstance().getCurrentUser().getPoint());
        // The detail screen still open below shows the new stock, 10 − 2 = 8.
        assertEquals("库存：8", text(detail, R.id.tv_stock_num));
        done.findViewById(R.id.iv_close).performClick();
        // Closing the result dialog finishes the order screen.
        assertTrue(order.isFinishing());

        JSONObject state = state();
        assertEquals(100, (int) state.getJSONObject("users").getJSONObject("1").getInteger("point"));
        assertEquals(8, (int) state.getJSONObject("goods").getJSONObject("2").getInteger("stock"));
        assertEquals("云城街道建设北路2号", state.getJSONObject("users").getJSONObject("1").getString("address"));
    }

    @Test
    public void quantityStaysWithinOneAndTheStock() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        GoodsDetailActivity detail = goodsDetail(2, "志愿者马甲");
        detail.findViewById(R.id.tv_covert_now).performClick();
        SumitOrderActivity order = AppRun.next(detail, SumitOrderActivity.class);
        // Reducing at quantity 1 leaves it at 1, the lower bound.
        order.findViewById(R.id.iv_reduce).performClick();
        assertEquals("1", text(order, R.id.tv_covert_num));
        for (int i = 0; i < 2; i++) order.findViewById(R.id.iv_add).performClick();
        // Two taps give quantity 3 at 100 points each.
        assertEquals("300", text(order, R.id.tv_all_points));
        order.findViewById(R.id.tv_covert_now).performClick();
        // A quantity of 3 is more than the stock of 2, so the order is refused and the stored
        // stock stays 2.
        assertEquals("兑换数量超过库存数量", ShadowToast.getTextOfLatestToast());
        assertEquals(2, (int) state().getJSONObject("goods").getJSONObject("3").getInteger("stock"));
    }

    @Test
    public void a16u16RedemptionRecordsOpenTheLogistics() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        IntegralMallActivity mall = AppRun.open(IntegralMallActivity.class, new Intent().putExtra("param0", "积分商城"));
        // Position 0 is the header, which holds the records entry.
        row(mall.findViewById(R.id.recyclerview), 2, 0).findViewById(R.id.ll_covert).performClick();  // the header above the goods
        CovertRecordActivity records = AppRun.next(mall, CovertRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        assertEquals("待发货", text(row(list, 5, 0), R.id.tv_status));
        View record = row(list, 5, 2);
        assertEquals("环保购物袋", text(record, R.id.tv_goods_name));
        assertEquals("圆通速递:YT1000000001", text(record, R.id.tv_logistics));
        // Tapping the status of a shipped record opens its logistics.
        record.findViewById(R.id.tv_status).performClick();
        WLActivity logistics = AppRun.next(records, WLActivity.class);
        assertEquals("物流状态:已签收", text(logistics, R.id.express_status_tv));
        assertEquals("快递公司：圆通速递", text(logistics, R.id.express_company_tv));
        assertEquals("快递单号: YT1000000001", text(logistics, R.id.express_number_tv));
        RecyclerView traces = logistics.findViewById(R.id.rv);
        assertEquals("已签收，签收人：李云", text(row(traces, 3, 0), R.id.accept_station_tv));
        assertEquals("商家已发货", text(row(traces, 3, 2), R.id.accept_station_tv));
        // All three traces are listed, with the signed one first.
        assertEquals(3, traces.getAdapter().getItemCount());
    }

    @Test
    public void a16u16ARecycledRecordRowWithoutAStateKeepsNoFormerLogistics() {
        // The shipped record has a type and courier data; the other has neither.
        CovertRecordBean.ContentBean.RslistBean sent = new CovertRecordBean.ContentBean.RslistBean(), other = new CovertRecordBean.ContentBean.RslistBean();
        sent.setIs_virtual("2");
        sent.setExpresstitle("圆通速递");
        sent.setCode("YT1000000001");
        for (CovertRecordBean.ContentBean.RslistBean record : Arrays.asList(sent, other)) record.setAddtime("1716170400");
        CovertRecordAdapter adapter = new CovertRecordAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(sent, other));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // The same holder is rebound from the shipped record to the plain one; the courier line
        // must be hidden and the status left empty.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_logistics).getVisibility());
        assertEquals("", text(holder.itemView, R.id.tv_status));
    }

    @Test
    public void a16LogisticsKeepTheTraceOrderWhenRecreated() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        CovertRecordActivity records = AppRun.open(CovertRecordActivity.class, new Intent());
        row(records.findViewById(R.id.recyclerview), 5, 2).findViewById(R.id.tv_status).performClick();
        ActivityController<WLActivity> logistics = AppRun.nextController(records, WLActivity.class);
        // The traces must keep their order after the screen is rebuilt.
        logistics.recreate();  // as after a rotation, with the same intent
        RecyclerView traces = logistics.get().findViewById(R.id.rv);
        assertEquals("已签收，签收人：李云", text(row(traces, 3, 0), R.id.accept_station_tv));
    }

    @Test
    public void a17TownPickerWithLetterIndexForRegistration() throws Exception {
        RegisterActivity register = AppRun.open(RegisterActivity.class, new Intent());
        shadowOf(register).getNextStartedActivity();  // a permission request, if any
        register.findViewById(R.id.et_home).performClick();
        SelectUnitActivity towns = AppRun.next(register, SelectUnitActivity.class);
        RecyclerView list = towns.findViewById(R.id.rv_unit_list);
        // This is the expected order of the town list.
        String[] sorted = {"高峰街道", "河口街道", "思劳镇", "腰古镇", "云城街道"};
        for (int i = 0; i < 5; i++) assertEquals(sorted[i], text(row(list, 5, i), R.id.tv_unit_name));
        assertEquals(5, list.getAdapter().getItemCount());

        IndexBar bar = towns.findViewById(R.id.indexBar);
        long t = SystemClock.uptimeMillis();
        // A down touch at 7/8 of the bar's height, centred across it, selects the letter at that
        // spot, and the hint shows it.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 3.5f * bar.getHeight() / 4, 0));
        TextView hint = towns.findViewById(R.id.tvSideBarHint);
        assertEquals("Y", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());

        // Row 3 is the fourth town; picking it finishes the picker and fills the home field with
        // the district prefix.
        row(list, 5, 3).performClick();
        assertTrue(towns.isFinishing());
        assertEquals("云城区腰古镇", text(register, R.id.et_home));
    }
}
