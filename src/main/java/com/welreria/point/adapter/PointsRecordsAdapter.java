/*
 * Binds each points-change record to a list row with three cells: the description, the change date
 * cut from a full timestamp down to a day, and the point amount with a sign. The two
 * SimpleDateFormat fields are created once per adapter and reused for every row that convert
 * binds.
 */
package com.welreria.point.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.point.R;
import com.welreria.point.bean.bo.PointRecordResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 积分变动详情的list adapter
 */
public class PointsRecordsAdapter extends BaseQuickAdapter<PointRecordResponse.ListBean, BaseViewHolder> {
    /**
     * 时间格式化 传入格式
     */
    private final String INPUT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 时间格式化 输出格式
     */
    private final String OUTPUT_FORMAT = "yyyy-MM-dd";
    /**
     * 时间格式化 传入转换
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(INPUT_FORMAT);
    /**
     * 时间格式化 输出转换
     */
    private final SimpleDateFormat outputDateFormat = new SimpleDateFormat(OUTPUT_FORMAT);

    /**
     * 积分变动详情的list adapter 构造函数
     * @param layoutResId   布局id
     * @param data          数据
     */
    public PointsRecordsAdapter(int layoutResId, ArrayList<PointRecordResponse.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 转换布局内容
     * @param helper    组件helper
     * @param item      元素实体类
     */
    @Override
    protected void convert(BaseViewHolder helper, PointRecordResponse.ListBean item) {
        // 设置UI
        helper.setText(R.id.tv_description, item.getDescription());

        String changeDate = item.getChangeDate();
        try {
            // The timestamp is parsed with INPUT_FORMAT and printed again with OUTPUT_FORMAT, so
            // the hours, minutes and seconds are dropped and only the year, month and day stay.
            Date date = simpleDateFormat.parse(changeDate);
            helper.setText(R.id.tv_time, outputDateFormat.format(date));
        } catch (NullPointerException | ParseException e) {
            // A null changeDate or a text that does not match the input pattern ends here. The
            // time cell is set to an empty string so a reused row does not keep the previous
            // item's date.
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }

        String pointText;
        // Any action other than exactly "INCREASE", null included, is shown as a deduction. For
        // example, 20 points with action "INCREASE" shows "+20", and with any other action it
        // shows "-20".
        if ("INCREASE".equals(item.getAction())) {
            pointText = "+" + item.getPoints();
        } else {
            pointText = "-" + item.getPoints();
        }
        helper.setText(R.id.tv_point, pointText);
    }
}
