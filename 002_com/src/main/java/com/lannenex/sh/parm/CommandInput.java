/*
 * Carries a named request as a CommandData whose id is a fresh random UUID, and converts it to and
 * from bytes with Java serialization. toByte writes the whole object graph; fromByte reads it back
 * through an ObjectInputStream that resolves only classes accepted by isAllowedClass and refuses
 * every proxy class. Both conversions hand any exception to Unit.process and return null instead
 * of throwing.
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

public class CommandInput extends CommandData {

    private static final long serialVersionUID = -5809450510176453802L;

    /**
     * 交易码
     */
    private String name = "";

    /**
     * Each new input gets its own id through createId, replacing the empty id from the parent.
     */
    public CommandInput(String name) {
        super();
        this.name = name;
        this.createId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static CommandInput fromByte(byte[] value) {

        CommandInput ret = null;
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
            // A stream holding another accepted type, such as a plain CommandData or a CommandRet,
            // yields null rather than a cast failure.
            if (obj instanceof CommandInput) {
                ret = (CommandInput) obj;
            }
        } catch (Exception ex) {
            Unit.process(ex);
        }
        return ret;
    }

    private static boolean isAllowedClass(String name) {
        String type = name;
        // Array names are unwrapped to their element type: "[B" leaves one letter, a primitive
        // element, and is accepted; "[[Ljava.lang.String;" becomes "java.lang.String" and then
        // goes through the same package-prefix check as a non-array name.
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

    public static byte[] toByte(CommandInput input) {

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

}
