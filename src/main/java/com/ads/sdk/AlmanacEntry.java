package com.ads.sdk;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The table name is fixed here. Room maps each public field to a column of the same name, so
 * renaming a field also renames its column and needs a database migration.
 */
@Entity(tableName = "HuangLi")
public class AlmanacEntry {

    /**
     * With autoGenerate, inserting an entity whose id is 0 lets SQLite assign the next row id, so
     * new entries should leave id at its default.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * 公历日期
     */
    public String gregorianDate;
    /**
     * 阴历日期
     */
    public String lunarDate;
    public String lunarMonthName;
    /**
     * 阴历节日
     */
    public String lunarFestival;
    /**
     * 节日
     */
    public String festival;
    /**
     * 宜，适合做什么事
     */
    public String fitness;
    /**
     * 忌，不适合做什么事
     */
    public String taboo;
    /**
     * 吉神方位
     */
    public String shenWei;
    /**
     * 日太神
     */
    public String taiShen;
    /**
     * 冲煞
     */
    public String chongSha;
    /**
     * 岁煞方位
     */
    public String suiSha;
    public String wuxingJiaZi;
    /**
     * 纳音五行
     */
    public String wuxingNaYear;
    public String wuxingNaMonth;
    /**
     * 星宿信息
     */
    public String xingSu;
    /**
     * 彭祖百忌
     */
    public String pengZu;
    public String jianShen;
    /**
     * 天干地支纪年
     */
    public String tianGanDiZhiYear;
    /**
     * 天干地支纪月
     */
    public String tianGanDiZhiMonth;
    /**
     * 天干地支纪日
     */
    public String tianGanDiZhiDay;
    /**
     * 阴历月份
     */
    public String lunarMonth;
    /**
     * 阴历日
     */
    public String lunarDay;
    /**
     * 生肖属性
     */
    public String shengXiao;
    /**
     * 节气
     */
    public String jieQi;

    /**
     * Output starts with the table name and labels each value with a lower-case key that does not
     * always match the field name. For example, lunarMonthName is printed as lmonthname near the
     * end rather than in declaration order. Null fields print as the word null.
     */
    @Override public String toString() {
        return "HuangLi{"
                + "id="
                + id
                + ", gregoriandate='"
                + gregorianDate
                + '\''
                + ", lunardate='"
                + lunarDate
                + '\''
                + ", lunar_festival='"
                + lunarFestival
                + '\''
                + ", festival='"
                + festival
                + '\''
                + ", fitness='"
                + fitness
                + '\''
                + ", taboo='"
                + taboo
                + '\''
                + ", shenwei='"
                + shenWei
                + '\''
                + ", taishen='"
                + taiShen
                + '\''
                + ", chongsha='"
                + chongSha
                + '\''
                + ", suisha='"
                + suiSha
                + '\''
                + ", wuxingjiazi='"
                + wuxingJiaZi
                + '\''
                + ", wuxingnayear='"
                + wuxingNaYear
                + '\''
                + ", wuxingnamonth='"
                + wuxingNaMonth
                + '\''
                + ", xingsu='"
                + xingSu
                + '\''
                + ", pengzu='"
                + pengZu
                + '\''
                + ", jianshen='"
                + jianShen
                + '\''
                + ", tiangandizhiyear='"
                + tianGanDiZhiYear
                + '\''
                + ", tiangandizhimonth='"
                + tianGanDiZhiMonth
                + '\''
                + ", tiangandizhiday='"
                + tianGanDiZhiDay
                + '\''
                + ", lmonthname='"
                + lunarMonthName
                + '\''
                + ", shengxiao='"
                + shengXiao
                + '\''
                + ", lubarmonth='"
                + lunarMonth
                + '\''
                + ", lunarday='"
                + lunarDay
                + '\''
                + ", jieqi='"
                + jieQi
                + '\''
                + '}';
    }
}
