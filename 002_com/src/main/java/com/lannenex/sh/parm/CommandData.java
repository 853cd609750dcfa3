/*
 * Keeps named parameters in a HashMap from name to Item, so components can pass a loose bag of
 * strings, numbers, dates, nested Tables and nested CommandData. Values enter through the addParm
 * overloads, each ending in an Item stored under the name, and leave through getParm, which never
 * returns null. appendTo, copyTo and copy move entries into another CommandData through Item.copy,
 * so nested tables and objects are not shared with the source. A separate cmd_id string labels the
 * whole bag; createId sets it randomly and setCmdId sets it explicitly.
 */
package com.lannenex.sh.parm;

import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.comm.Unit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

/**
 * 参数对象的顶层类 CommandData主要以Map的形式，用于传参数至后台组件或内部组件之间传递参数用
 */
public class CommandData implements Serializable {

    private static final long serialVersionUID = -192790834470035944L;

    /**
     * 内部数据，固定格式
     */
    private HashMap<String, Item> items = new HashMap<String, Item>();

    /**
     * Shared placeholder that getParm returns for any missing name; it holds an empty string, so
     * reading an absent parameter gives "" or BigDecimal.ZERO from the Item getters instead of a
     * NullPointerException.
     */
    private Item nullItem = new Item("");

    /**
     * 交易单ID
     */
    private String cmd_id = "";

    public void createId() {
        this.cmd_id = UUID.randomUUID().toString();
    }

    public String getId() {
        return this.cmd_id;
    }

    public void setCmdId(String id) {
        this.cmd_id = id;
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, String val) {
        if (items.containsKey(name)) // 存在的key先remove掉
        {
            items.remove(name);
        }
        // Item trims the text and turns null into an empty string, so addParm("n", " 42 ") stores
        // "42". The int, long, double and char overloads all arrive here as text, so an int 42 is
        // held as "42".
        Item ret = new Item(val);
        items.put(name, ret);
        return ret;
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, int val) {
        return addParm(name, String.valueOf(val));
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, long val) {
        return addParm(name, String.valueOf(val));
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, double val) {
        return addParm(name, String.valueOf(val));
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, char val) {
        return addParm(name, String.valueOf(val));
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, BigDecimal val) {
        // Stores the BigDecimal instance itself; put replaces any earlier value under the same
        // name.
        Item item = new Item(val);
        items.put(name, item);
        return item;
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, Date val) {
        Item item = new Item(val);
        items.put(name, item);
        return item;
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, Item val) {
        // Re-dispatches on the kind of value inside val, so the entry is a fresh Item; nested
        // CommandData, Table and Date values are the same objects as in val, and a null val stores
        // an empty string.
        if (val == null) {
            return addParm(name, (String) null);
        } else if (val.isObject()) {
            return addParm(name, val.getObjectColumn());
        } else if (val.isTable()) {
            return addParm(name, val.getTableColumn());
        } else if (val.isBigDecimal()) {
            return addParm(name, val.getBigDecimalColumn());
        } else if (val.isDate()) {
            return addParm(name, val.getDateColumn());
        } else {
            return addParm(name, val.getStringColumn());
        }
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @param format
     * @return
     */
    public Item addParm(String name, Date val, String format) {
        // Formats the date first through Unit.getString with the given pattern, so the parameter
        // is held as a string, not a Date.
        return addParm(name, Unit.getString(val, format));
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, Table val) {
        if (items.containsKey(name)) // 存在的key先remove
        {
            items.remove(name);
        }
        Item ret = new Item(val);
        items.put(name, ret);
        return ret;
    }

    /**
     * 新增参数
     *
     * @param name
     * @param val
     * @return
     */
    public Item addParm(String name, CommandData val) {
        if (items.containsKey(name)) // 存在的key先remove
        {
            items.remove(name);
        }
        Item ret = new Item(val);
        items.put(name, ret);
        return ret;
    }

    /**
     * 参数获取
     *
     * @param name
     * @return
     */
    public Item getParm(String name) {
        // Absent names yield the shared nullItem rather than null; use exitItem to tell a missing
        // parameter from one set to an empty string.
        if (items.containsKey(name)) {
            return items.get(name);
        } else {
            return nullItem;
        }
    }

    /**
     * 清空全部参数
     */
    public void cleanAll() {
        items.clear();
    }

    /**
     * 移除
     *
     * @param name
     */
    public void removeParm(String name) {
        if (items.containsKey(name)) {
            items.remove(name);
        }
    }

    /**
     * 获取参数集合
     *
     * @return
     */
    public Set<String> getItemList() {
        // Returns the map's own key view, not a snapshot, so the copy methods below iterate it
        // directly.
        return items.keySet();
    }

    /**
     * 某一个参数是否存在
     *
     * @param filed
     * @return
     */
    public boolean exitItem(String filed) {
        return items.containsKey(filed);
    }

    /**
     * 将自有并且输入不存在的参数加入输入
     *
     * @param input
     */
    public void appendTo(CommandData input) {
        appendTo(input, false);
    }

    /**
     * 将自有的数据追加至传出数据里
     *
     * @param input
     * @param force
     */
    public void appendTo(CommandData input, boolean force) {
        // Without force, names already in input keep their value; with force, every own entry
        // overwrites. Example: own {a,b}, input {b,c}: force false adds only a, force true also
        // replaces b.
        for (String name : getItemList()) {
            // 强制时全部覆盖，否则仅追加传入数据里不存在的参数
            if (force || !input.exitItem(name)) {
                Item item = getParm(name);
                input.items.put(name, item.copy());
            }
        }
    }

    /**
     * 增加项目<br>
     * 将自有并且输入不存在的数组进行更新
     *
     * @param input
     * @param list
     */
    public void appendTo(CommandData input, String[] list) {
        // Copies a name only if it is in list, present here and absent from input; listed names
        // this object lacks are skipped.
        for (String name : list) {
            if (!input.exitItem(name)) {
                if (exitItem(name)) {
                    Item item = getParm(name);
                    input.items.put(name, item.copy());
                }
            }
        }
    }

    /**
     * 增加项目<br>
     * 将自有并且输入不存在的数组进行更新
     *
     * @param input
     * @param list
     */
    public void appendTo(CommandData input, String list) {
        // The list is split on commas without trimming, so "a, b" looks up "a" and " b".
        String[] lists = list.split(",");
        for (String name : lists) {
            if (!input.exitItem(name)) {
                if (exitItem(name)) {
                    Item item = getParm(name);
                    input.items.put(name, item.copy());
                }
            }
        }
    }

    /**
     * 深拷贝进入输入里<br>
     * 先清空输入，再拷贝全部数据

     * <li>比如A对象（entry）{0123456789}<li>B对象（input）{23456789}
     * <li>A.copyTo(B){0123456789}
     *
     * @param input
     */
    public void copyTo(CommandData input) {
        // Clearing first means input ends with exactly this object's entries and loses any of its
        // own.
        input.items.clear();
        for (String name : getItemList()) {
            Item item = getParm(name);
            input.items.put(name, item.copy());
        }
    }

    /**
     * 深拷贝进入输入里，仅拷贝list数据
     *
     * @param input
     */
    public void copyTo(CommandData input, String[] list) {
        input.items.clear();
        for (String name : list) {
            if (exitItem(name)) {
                Item item = getParm(name);
                input.items.put(name, item.copy());
            }
        }
    }

    /**
     * 深拷贝进入输入里，仅拷贝list数据
     *
     * @param input
     */
    public void copyTo(CommandData input, String list) {
        input.items.clear();
        // Names are used exactly as written between commas and missing ones are skipped, so input
        // may end up empty.
        String[] liststr = list.split(",");
        for (String name : liststr) {
            if (exitItem(name)) {
                Item item = getParm(name);
                input.items.put(name, item.copy());
            }
        }
    }

    /**
     * 深拷贝<br>
     */
    public CommandData copy() {
        // The new object keeps an empty cmd_id, since only the items are copied.
        CommandData ret = new CommandData();
        for (String name : getItemList()) {
            Item item = getParm(name);
            ret.items.put(name, item.copy());
        }
        return ret;
    }

    /**
     * 修改原有key字段名称
     *
     * @param oldCol
     * @param newCol
     * @return
     */
    public boolean renameKey(String oldCol, String newCol) {

        // Refuses to overwrite: if newCol exists the call returns false and nothing changes,
        // including when oldCol equals newCol. Example: {a,b}: renameKey(a,c) gives {c,b} and
        // true; renameKey(a,b) returns false.
        if (items.containsKey(newCol)) {
            return false;
        }
        if (items.containsKey(oldCol)) {
            items.put(newCol, items.get(oldCol));
            items.remove(oldCol);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return JsonUnit.toJson(this);

    }


}
