/*
 * Wraps one parameter or cell value, which is a trimmed String, a Table, a CommandData, a
 * BigDecimal or a Date, and converts it on read. Each get...Column method turns whatever is held
 * into the requested type and falls back to an empty string, zero, BigDecimal.ZERO or null when
 * the held kind has no conversion. The is... checks let CommandData and Row pick the matching
 * constructor when they re-wrap an Item, and copy duplicates tables, nested objects and dates.
 */
package com.lannenex.sh.parm;

import com.lannenex.sh.comm.TimeZoneUtil;
import com.lannenex.sh.comm.Unit;
import com.tallevia.quick.framework.timezone.TimeZoneContext;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 参数对象的基础类 处理数据保存<br>
 * 有可能保存的是字符串，Table，BigDecimal等等
 */
public class Item implements Serializable {

    private static final long serialVersionUID = 3095542498955841157L;

    /**
     * 默认数据类型
     */
    private Object item;

    /**
     * 字符串参数
     *
     * @param item
     */
    public Item(String item) {
        // Null becomes an empty string and surrounding spaces are removed, so " 12 " is held as
        // "12".
        if (item == null) {
            item = "";
        }
        this.item = item.trim();
    }

    /**
     * 表类型参数
     *
     * @param item
     */
    public Item(Table item) {
        this.item = item;
    }

    public Item(CommandData item) {
        this.item = item;
    }

    public Item(BigDecimal bd) {
        this.item = bd;
    }

    public Item(Date date) {
        this.item = date;
    }

    /**
     * 将对象属性在内部转换为String属性
     *
     * @return String
     */
    public String getStringColumn() {
        if (item instanceof String) {
            return (String) item;
        }
        if (isBigDecimal()) {
            // toPlainString avoids exponent notation, so a BigDecimal built from "1E+3" reads back
            // as "1000".
            return ((BigDecimal) item).toPlainString();
        }
        // 时间类型按格式和时区转换，无格式时按ISO8601转换
        if (isDate()) {
            // A TimeZoneDate carries its own optional pattern and zone: a blank pattern gives ISO
            // 8601 text, and a missing zone falls back to TimeZoneUtil's user-timezone formatting.
            if (item instanceof TimeZoneDate) {
                TimeZoneDate tzd = (TimeZoneDate) item;

                if (tzd.getFormat() == null || tzd.getFormat().trim().length() == 0) {
                    if (tzd.getTimeZone() == null) {
                        return TimeZoneUtil.formartIso8601ByUserTimezone(tzd);
                    } else {
                        return TimeZoneUtil.formartIso8601ByTimezone(tzd, tzd.getTimeZone());
                    }
                } else {
                    if (tzd.getTimeZone() == null) {
                        return TimeZoneUtil.formartByUserTimezone(tzd, tzd.getFormat());
                    } else {
                        return TimeZoneUtil.formateStandardDate(tzd, tzd.getFormat(), tzd.getTimeZone());
                    }
                }
            } else {
                return TimeZoneUtil.formartIso8601ByUserTimezone((Date) item);
            }
        }
        // Tables, nested CommandData and a null value all read as an empty string.
        return "";
    }

    /**
     * 将对象属性在内部转换为long属性
     *
     * @return long
     */
    public long getLongColumn() {
        if (item instanceof String) {
            return Unit.getLong((String) item);
        }
        if (isBigDecimal()) {
            // longValue drops the fraction, so 12.9 reads as 12; a Table, CommandData or Date
            // reads as 0.
            return ((BigDecimal) item).longValue();
        }
        return 0l;
    }

    /**
     * 将对象属性在内部转换为int属性
     *
     * @return int
     */
    public int getIntegerColumn() {
        if (item instanceof String) {
            return Unit.getInteger((String) item);
        }
        if (isBigDecimal()) {
            // intValue keeps only the low 32 bits of the integer part, so values beyond the int
            // range wrap around.
            return ((BigDecimal) item).intValue();
        }
        return 0;
    }

    /**
     * 将对象属性在内部转换为double属性
     *
     * @return double
     */
    public double getDoubleColumn() {
        if (item instanceof String) {
            return Unit.getDouble((String) item);
        }
        if (isBigDecimal()) {
            return ((BigDecimal) item).doubleValue();
        }
        return 0d;
    }

    /**
     * 将对象属性在内部转换为Date属性 对象是时间则即时返回，不处理<br>
     * 对象是字符串则根据格式识别，无法识别时则为null
     *
     * @return Date
     */
    public Date getDateColumn() {
        if (isDate()) {
            // The held Date instance itself is returned, so changing it changes this Item.
            return (Date) item;
        } else if (item instanceof String) {
            String str = (String) item;
            return Unit.getDate(str);
        }
        return null;
    }

    /**
     * 将对象属性在内部转换为Date属性 对象是时间则即时返回，不处理<br>
     * 对象是字符串则根据格式识别，无法识别时则为null
     *
     * @return Date
     */
    public Date getDateColumn(String timezone) {
        if (isDate()) {
            return (Date) item;
        } else if (item != null && item instanceof String) {
            String str = (String) item;
            // A blank zone falls back to the zone-less parse.
            if (timezone == null || timezone.trim().length() <= 0) {
                return Unit.getDate(str);
            } else {
                return Unit.getDateWithTimeZone(str, timezone);
            }
        }
        return null;
    }

    /**
     * 将date对象，按照指定时区和格式转换成String返回<br>
     * 如果传入时区为空，则按照当前线程上下文时区转换。<br>
     *
     * @param timezone
     * @return
     */
    public String getDateStringColumn(String timezone, String format) {
        // A blank zone falls back to the zone in TimeZoneContext; otherwise the trimmed zone is
        // used both to parse a string value and to format the result.
        String tz =
                (timezone == null || timezone.trim().length() <= 0)
                        ? TimeZoneContext.getContext().getTimeZone() : timezone.trim();

        if (isDate()) {
            if (item != null) {
                return TimeZoneUtil.formateStandardDate((Date) item, format, tz);
            }
        } else if (item != null && item instanceof String) {
            Date dt = Unit.getDateWithTimeZone((String) item, tz);
            if (dt != null) {
                return TimeZoneUtil.formateStandardDate(dt, format, tz);
            }
        }

        // Reached for Tables, nested data, null values and strings that do not parse.
        return null;
    }

    /**
     * 将对象属性在内部转换为BigDecimal属性，无法转换时返回0
     *
     * @return BigDecimal
     */
    public BigDecimal getBigDecimalColumn() {
        if (item instanceof BigDecimal) {
            return (BigDecimal) item;
        } else if (item instanceof String) {
            String str = (String) item;
            // The text was trimmed on construction, so only an empty string skips parsing; text
            // such as "abc" throws NumberFormatException, which is swallowed, and the result is
            // BigDecimal.ZERO.
            if (str != null && str.trim().length() != 0) {
                try {
                    return new BigDecimal(str);
                } catch (NumberFormatException ex) {
                }
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * 将对象属性在内部转换为Table属性
     *
     * @return Table
     */
    public Table getTableColumn() {
        if (item instanceof Table) {
            return (Table) item;
        }
        return null;
    }

    public CommandData getObjectColumn() {
        if (item instanceof CommandData) {
            return (CommandData) item;
        }
        return null;
    }

    /**
     * 是否是表数据类
     *
     * @return
     */
    public boolean isTable() {
        if (item instanceof Table) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是对象数据类
     *
     * @return
     */
    public boolean isObject() {
        if (item instanceof CommandData) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是金额数据类型
     *
     * @return
     */
    public boolean isBigDecimal() {
        return item instanceof BigDecimal;
    }

    /**
     * 是否是时间数据类型<br>
     *
     * @return
     */
    public boolean isDate() {
        if (item instanceof Date || item instanceof TimeZoneDate) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是带时区的时间数据类<br>
     *
     * @return
     */
    public boolean isTimeZoneDate() {
        return item instanceof TimeZoneDate;
    }

    /**
     * 获取对象类型
     *
     * @return
     */
    public Class<?> getType() {
        return item == null ? Object.class : item.getClass();
    }

    /**
     * 转换为标准的字符串后返回
     */
    @Override
    public String toString() {
        return item == null ? "null" : item.toString();
    }

    public Item copy() {
        // Starts from an empty-string Item and swaps in the copied value; TimeZoneDate is tested
        // before isDate, which also matches it, so its zone and format survive the copy.
        Item item = new Item("");
        if (this.isTable()) {
            item.item = this.getTableColumn().copy();
        } else if (this.isObject()) {
            item.item = this.getObjectColumn().copy();
        } else if (this.isBigDecimal()) {
            // BigDecimal is immutable, so sharing the instance is enough.
            item.item = this.item;
        } else if (this.isTimeZoneDate()) {
            TimeZoneDate tzd = (TimeZoneDate) this.item;
            item.item = new TimeZoneDate(tzd, tzd.getTimeZone(), tzd.getFormat());
        } else if (this.isDate()) {
            item.item = new Date(((Date) this.item).getTime());
        } else {
            item.item = this.item; // String不可变，不需要进行深拷贝
        }
        return item;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash and equality depend only on the held value, so two Items wrapping equal strings are
        // equal.
        result = prime * result + ((item == null) ? 0 : item.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Item other = (Item) obj;
        if (item == null) {
            return other.item == null;
        } else if (!item.equals(other.item)) {
            return false;
        }
        return true;
    }

}
