/*
 * Looks up one almanac row by its Gregorian date string in the HuangLi table and copies its 25
 * columns onto a new AlmanacEntry. A pooled prepared statement is obtained, bound and used for the
 * query. It is then released together with the cursor in a finally block.
 */
package com.ads.sdk;

import android.database.Cursor;

public class HuangLiDaoImpl implements AlmanacDao {
    public final AlmanacDatabase database;

    public HuangLiDaoImpl(AlmanacDatabase almanacDatabase) {
        this.database = almanacDatabase;
        new EntityTypeToken<AlmanacEntry>(almanacDatabase) {
        };
    }

    @Override
    public AlmanacEntry findByDate(String date) {
        // The argument count 1 matches the single placeholder in the query.
        PooledStatement statement = PooledStatement.obtain("SELECT * FROM HuangLi WHERE gregoriandate == ?", 1);
        // A null date is bound as SQL NULL. Under SQL rules NULL == NULL is not true, so a null
        // date finds no row and the method returns null.
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        Cursor cursor = this.database.query(statement);
        AlmanacEntry almanacEntry;
        try {
            // Each getColumnIndexOrThrow throws if a column is missing. The finally block still
            // closes the cursor and releases the statement in that case.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("gregoriandate");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("lunardate");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("lunar_festival");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("festival");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("fitness");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("taboo");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("shenwei");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("taishen");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("chongsha");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("suisha");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("wuxingjiazi");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("wuxingnayear");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("wuxingnamonth");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("xingsu");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("pengzu");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("jianshen");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("tiangandizhiyear");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("tiangandizhimonth");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("tiangandizhiday");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("lmonthname");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("shengxiao");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("lubarmonth");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("lunarday");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("jieqi");
            // Only the first matching row is read; any further rows with the same date are
            // ignored.
            if (cursor.moveToFirst()) {
                AlmanacEntry almanacEntry2 = new AlmanacEntry();
                // Each field must be read with the index resolved for its own column above.
                // Reordering these lines without their indexes would put values into the wrong
                // fields.
                almanacEntry2.id = cursor.getInt(columnIndexOrThrow);
                almanacEntry2.gregorianDate = cursor.getString(columnIndexOrThrow2);
                almanacEntry2.lunarDate = cursor.getString(columnIndexOrThrow3);
                almanacEntry2.lunarFestival = cursor.getString(columnIndexOrThrow4);
                almanacEntry2.festival = cursor.getString(columnIndexOrThrow5);
                almanacEntry2.fitness = cursor.getString(columnIndexOrThrow6);
                almanacEntry2.taboo = cursor.getString(columnIndexOrThrow7);
                almanacEntry2.shenWei = cursor.getString(columnIndexOrThrow8);
                almanacEntry2.taiShen = cursor.getString(columnIndexOrThrow9);
                almanacEntry2.chongSha = cursor.getString(columnIndexOrThrow10);
                almanacEntry2.suiSha = cursor.getString(columnIndexOrThrow11);
                almanacEntry2.wuxingJiaZi = cursor.getString(columnIndexOrThrow12);
                almanacEntry2.wuxingNaYear = cursor.getString(columnIndexOrThrow13);
                almanacEntry2.wuxingNaMonth = cursor.getString(columnIndexOrThrow14);
                almanacEntry2.xingSu = cursor.getString(columnIndexOrThrow15);
                almanacEntry2.pengZu = cursor.getString(columnIndexOrThrow16);
                almanacEntry2.jianShen = cursor.getString(columnIndexOrThrow17);
                almanacEntry2.tianGanDiZhiYear = cursor.getString(columnIndexOrThrow18);
                almanacEntry2.tianGanDiZhiMonth = cursor.getString(columnIndexOrThrow19);
                almanacEntry2.tianGanDiZhiDay = cursor.getString(columnIndexOrThrow20);
                almanacEntry2.lunarMonthName = cursor.getString(columnIndexOrThrow21);
                almanacEntry2.shengXiao = cursor.getString(columnIndexOrThrow22);
                almanacEntry2.lunarMonth = cursor.getString(columnIndexOrThrow23);
                almanacEntry2.lunarDay = cursor.getString(columnIndexOrThrow24);
                almanacEntry2.jieQi = cursor.getString(columnIndexOrThrow25);
                almanacEntry = almanacEntry2;
            } else {
                almanacEntry = null;
            }
        } finally {
            // The cursor is closed first, then the statement goes back to its pool, so the
            // statement must not be touched after this point.
            cursor.close();
            statement.release();
        }
        // null means no row had this date.
        return almanacEntry;
    }
}
