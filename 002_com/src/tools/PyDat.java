import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Makes src/main/resources/resource/py.dat, the pinyin table that Util.getPy reads (see the README):
 * 8-byte zero-padded readings from offset 0 (slot 0 empty), then from offset 4216 a big-endian
 * 2-byte slot number for each GBK double-byte code at (high - 129) * 192 + (low - 64).
 * Not part of the build; run with pinyin4j on the class path:
 * java -cp pinyin4j-2.5.1.jar src/tools/PyDat.java src/main/resources/resource/py.dat
 */
public class PyDat {
	public static void main(String[] args) throws Exception {
		final int indexAt = 4216;
		HanyuPinyinOutputFormat fmt = new HanyuPinyinOutputFormat();
		fmt.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		fmt.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		fmt.setVCharType(HanyuPinyinVCharType.WITH_V);
		Charset gbk = Charset.forName("GBK");
		List<String> slots = new ArrayList<>();
		slots.add("");
		Map<String, Integer> slotOf = new HashMap<>();
		byte[] out = new byte[indexAt + 126 * 192 * 2];
		for (int high = 129; high <= 254; high++) {
			for (int low = 64; low <= 255; low++) {
				String s = new String(new byte[] { (byte) high, (byte) low }, gbk);
				if (s.length() != 1 || s.charAt(0) == '\uFFFD') {
					continue;
				}
				String[] pys = PinyinHelper.toHanyuPinyinStringArray(s.charAt(0), fmt);
				if (pys == null || pys.length == 0 || pys[0].isEmpty()) {
					continue;
				}
				Integer slot = slotOf.get(pys[0]);
				if (slot == null) {
					slot = slots.size();
					slots.add(pys[0]);
					slotOf.put(pys[0], slot);
				}
				int at = indexAt + ((high - 129) * 192 + (low - 64)) * 2;
				out[at] = (byte) (slot >> 8);
				out[at + 1] = (byte) (int) slot;
			}
		}
		if (slots.size() * 8 > indexAt) {
			throw new IllegalStateException("too many readings: " + slots.size());
		}
		for (int i = 0; i < slots.size(); i++) {
			byte[] py = slots.get(i).getBytes("US-ASCII");
			System.arraycopy(py, 0, out, i * 8, Math.min(8, py.length));
		}
		try (FileOutputStream fo = new FileOutputStream(args[0])) {
			fo.write(out);
		}
		System.out.println(slots.size() + " readings, " + out.length + " bytes");
	}
}
