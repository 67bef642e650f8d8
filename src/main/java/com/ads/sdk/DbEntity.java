/*
 * Base class for records that are stored as SQLite rows and exchanged as JSON. Subclasses supply
 * the table name, the column pairs and the per-field read and write steps. The final methods here
 * wrap those steps: they clear or create ContentValues, stamp createTimeText before JSON is built,
 * tag JSON with the table name under "k_cls", and build the create-table SQL. fromJson reverses
 * the tag by looking up a registered prototype, copying it and letting the copy parse the JSON.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base entity with SQLite and {@link org.json.JSONObject} serialization.
 */
public abstract class DbEntity implements Cloneable {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public long id;
    public String accountKey;
    /**
     * Set to the wall-clock time in milliseconds when the object is constructed. toJson formats it
     * into createTimeText.
     */
    public long createTime = System.currentTimeMillis();
    public String createTimeText;
    public String eventName;
    public String sessionId;
    public String sessionTag;

    /**
     * 表名, 同时作为 JSON 中的类型标识.
     *
     * @return The table name.
     */
    @NonNull
    public abstract String tableName();

    /**
     * 建表使用的列信息
     *
     * @return The column name and data type pairs.
     */
    public abstract String[] columns();


    /**
     * 将需要存入数据库的字段写入 values
     *
     * @param values Values object.
     */
    public abstract void fillValues(@NonNull ContentValues values);

    /**
     * 从 cursor 读取字段
     *
     * @param cursor Cursor object to read fields.
     */
    public abstract @NonNull
    DbEntity fromCursor(@NonNull Cursor cursor);

    public abstract JSONObject buildJson() throws JSONException;

    public abstract void readJson(@NonNull JSONObject json) throws JSONException;

    public abstract DbEntity parseJson(@NonNull JSONObject json);

    /**
     * 格式化时间
     *
     * @param time Input timestamp.
     * @return Formatted result.
     */
    public static String formatTime(long time) {
        // Uses the shared pattern yyyy-MM-dd HH:mm:ss with Locale.US, in the formatter's default
        // time zone.
        return DATE_FORMAT.format(new Date(time));
    }

    /**
     * 返回数据库插入ContentValues,
     * 传入的 Values 会先被清除, 为 null 时新建.
     *
     * @param valid Output Values content.
     * @return 返回本类ContentValues
     */
    public final ContentValues toContentValues(@Nullable ContentValues valid) {
        ContentValues values;
        if (valid == null) {
            values = new ContentValues();
        } else {
            values = valid;
            // A passed-in object is cleared first, so keys left over from an earlier entity cannot
            // leak into this row.
            values.clear();
        }
        fillValues(values);
        return values;
    }

    public final @NonNull
    JSONObject toJson() {
        JSONObject json = null;
        try {
            // createTimeText is refreshed before buildJson, so a subclass that writes it sees the
            // current createTime. If buildJson throws JSONException, the exception is logged and
            // null is returned.
            createTimeText = formatTime(createTime);
            json = buildJson();
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json;
    }

    /**
     * Build JSONObject of this entity, and put class info into it.
     *
     * @return Result of JSONObject contained class info.
     */
    public final @NonNull
    JSONObject toJsonWithType() {
        JSONObject json = new JSONObject();
        try {
            // The "k_cls" value is the key that fromJson uses to pick the prototype. The object is
            // then passed to the subclass's readJson.
            json.put("k_cls", tableName());
            readJson(json);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public String getSessionTag() {
        // A null sessionId produces "sid:null".
        return "sid:" + sessionId;
    }

    public DbEntity copy() {
        DbEntity result = null;
        try {
            // Object.clone makes a field-by-field copy, so reference fields are shared with the
            // original. A CloneNotSupportedException is logged and null is returned.
            result = (DbEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.logException(e);
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Only in debug mode. The class name is added when it differs from the table name ignoring
        // case. A sessionId "ab12-cd" shows as "ab12", and a null sessionId shows as "-".
        if (Logger.debug) {
            String tableAndClass = tableName();
            if (!getClass().getSimpleName().equalsIgnoreCase(tableAndClass)) {
                tableAndClass += ", " + getClass().getSimpleName();
            }

            String id = "-";
            if (this.sessionId != null) {
                id = this.sessionId;
                int i = this.sessionId.indexOf("-");
                if (i >= 0) {
                    id = id.substring(0, i);
                }
            }

            return "{" + tableAndClass + ", " + getSessionTag() + ", " + id + ", " + createTime + "}";
        } else {
            return super.toString();
        }
    }

    public static DbEntity fromJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            String className = json.optString("k_cls", "");
            // A missing "k_cls" becomes the empty string. Any Throwable, such as a class name with
            // no registered prototype, is logged and null is returned.
            return ClassRegistry.prototypes.get(className).copy().parseJson(json);
        } catch (Throwable e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Build create SQL sequence from columns information.
     *
     * @return SQL sequence.
     */
    public final String getCreateTableSql() {
        String sql = null;
        String[] columns = columns();
        if (columns != null) {
            StringBuilder builder = new StringBuilder(128);
            builder.append("create table if not exists ").append(tableName()).append("(");
            // columns alternates names and types. For example, {"id","integer","name","text"} with
            // table t gives "create table if not exists t(id integer,name text)". An odd length
            // throws ArrayIndexOutOfBoundsException on the last name.
            for (int i = 0; i < columns.length; i += 2) {
                builder.append(columns[i]).append(" ").append(columns[i + 1]).append(",");
            }
            // Drops the trailing comma left after the last pair.
            builder.delete(builder.length() - 1, builder.length());
            builder.append(")");
            sql = builder.toString();
        }
        return sql;
    }
}
