/*
 * Holds a reply: parameters from CommandData plus an error code, a description, an internal
 * description, a message key and message arguments. The error state rests only on errorcode, so
 * isError turns true once a setError or setUdfError call stores a non-empty code. fromByte and
 * toByte serialize the object with the same class filter and the same null-on-failure handling as
 * CommandInput.
 */
package com.lannenex.sh.parm;

import com.lannenex.sh.comm.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * 封装返回数据
 */
public class CommandRet extends CommandData {

    private static final long serialVersionUID = 7430809585240999575L;

    /**
     * 错误编码‘’表示无错
     */
    private String errorcode = "";

    /**
     * 错误描述
     */
    private String errordesc = "";

    /**
     * 内部描述
     */
    private String innerdesc = "";

    /**
     * 消息key值
     */
    private String msgkey = "";

    /**
     * 错误信息参数
     */
    private Object[] errorparms;

    /**
     * Takes the id from the caller instead of generating one as CommandInput does.
     */
    public CommandRet(String cmdid) {
        super();
        setCmdId(cmdid);
    }

    public void setError(String code, String desc, Object... params) {
        errorcode = code;
        errordesc = desc;
        this.errorparms = params;
    }

    /**
     * Leaves errordesc as it was, so a description set earlier or through setErrordesc survives.
     */
    public void setError(String code, Object... params) {
        errorcode = code;
        this.errorparms = params;
    }

    /**
     * Records a message key instead of a description; errordesc is left unchanged.
     */
    public void setUdfError(String code, String msgkey, Object... params) {
        errorcode = code;
        this.msgkey = msgkey;
        this.errorparms = params;
    }

    public String getErrorCode() {
        return errorcode;
    }

    public String getErrorDesc() {
        return errordesc;
    }

    /**
     * An empty code means success; a null code also counts as an error, because "".equals(null) is
     * false.
     */
    public boolean isError() {
        return !"".equals(errorcode);
    }

    public void setErrordesc(String errordesc) {
        this.errordesc = errordesc;
    }

    public String getInnerdesc() {
        return innerdesc;
    }

    public void setInnerdesc(String innerdesc) {
        this.innerdesc = innerdesc;
    }

    public String getMsgkey() {
        return msgkey;
    }

    /**
     * 将错误描述移至内部描述，并清空错误描述
     */
    public void moveDesc() {
        // Overwrites any earlier innerdesc; afterwards getErrorDesc returns an empty string while
        // isError is unaffected.
        innerdesc = errordesc;
        errordesc = "";
    }

    public static CommandRet fromByte(byte[] value) {

        CommandRet ret = null;
        try {
            ByteArrayInputStream byteio = new ByteArrayInputStream(value);
            ObjectInputStream in = new ObjectInputStream(byteio) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isAllowedClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unsupported class");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("proxy", "unsupported class");
                }
            };
            Object obj = in.readObject();
            // Bytes holding a CommandInput or any other type give null here, even though both
            // classes extend CommandData.
            if (obj instanceof CommandRet) {
                ret = (CommandRet) obj;
            }
        } catch (Exception ex) {
            Unit.process(ex);
        }
        return ret;
    }

    private static boolean isAllowedClass(String name) {
        String type = name;
        // Arrays are unwrapped, single-letter primitive elements pass, and any other name must
        // start with one of the listed package prefixes.
        if (type.startsWith("[")) {
            while (type.startsWith("[")) {
                type = type.substring(1);
            }
            if (type.length() == 1) {
                return true;
            }
            if (type.startsWith("L") && type.endsWith(";")) {
                type = type.substring(1, type.length() - 1);
            }
        }
        return type.startsWith("com.lannenex.sh.") || type.startsWith("java.lang.")
                || type.startsWith("java.math.") || type.startsWith("java.util.")
                || type.startsWith("java.sql.");
    }

    /**
     * A null result means serialization failed, for example when an error parameter is not
     * Serializable; the exception has already gone to Unit.process.
     */
    public static byte[] toByte(CommandRet input) {

        byte[] ret = null;
        try {
            ByteArrayOutputStream byteio = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteio);
            out.writeObject(input);
            ret = byteio.toByteArray();
        } catch (Exception ex) {
            Unit.process(ex);
        }
        return ret;
    }

    public Object[] getErrorparms() {
        return errorparms;
    }

}
