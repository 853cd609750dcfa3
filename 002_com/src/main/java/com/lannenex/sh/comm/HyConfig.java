/*
 * Loads an INI file from the configured directory into a map from section name to key/value map,
 * resolves ${...} placeholders in the values, and can write the map back out. loadFile clears the
 * old contents, resolves the name against SystemConfig.getConfigPath() and only reads names ending
 * in .ini. loadIniFile parses the lines and then passes every value through parseValue. A
 * placeholder ${section.key:default} is looked up in this config first, then in the optional
 * parent Properties, then in system properties, then in environment variables, and falls back to
 * the default. The getters return a default when a section or key is missing.
 */
package com.lannenex.sh.comm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HyConfig {

	private String filename = "";
	/**
	 * Filled by loadIniFile and setItem, read by the getters and by placeholder lookup.
	 */
	private HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
	
	private Properties parent;
	
	/**
	 * Clears first, so a failed read or a name without .ini leaves the config empty and returns
	 * false.
	 */
	public boolean loadFile(String filename) {
		boolean li_ret = false;
		
		clear();
		
		this.filename = new File(SystemConfig.getConfigPath(), filename).getAbsolutePath();
		if (this.filename.endsWith(".ini")) {
			try {
				loadIniFile(this.filename);
				li_ret = true;
			} catch (IOException e) {
				Unit.process (e);
			}
		} 

		return li_ret;
	}
	
	public void loadIniFile(String filename) throws IOException {
		// Reads with the platform default charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
		String data = null;
		String root = "";
		HashMap<String,String> map = null;
		while((data = br.readLine()) != null) {
			data = data.trim();
			
			// A new header stores the previous section under its name. Lines before the first
			// header are ignored because map is still null, entries under "[]" are discarded, and
			// a repeated section name replaces the earlier section.
			if(data.startsWith("[") && data.endsWith("]")) {
				if (map != null && !root.equals("")) {
					this.map.put(root, map);
				}
				
				root = data.substring(1, data.length() - 1).trim(); 
				map = new HashMap<String, String>();
 			} else if (map != null && !data.startsWith("#")) {
 				// Everything after the first ';' is dropped, so "a=1;note" gives a=1, and a ';'
 				// inside a value cuts the value there too.
 				int li_pos = data.indexOf(";");
 				
 				if (li_pos >= 0) {
 					data = data.substring(0, li_pos);
 				}
 				
 				// Splits at the first '=', so "url=a=b" gives key url with value "a=b". Lines
 				// without '=' or with an empty key are skipped, and a repeated key keeps its last
 				// value.
 				li_pos = data.indexOf("=");
 				if (li_pos >= 0) {
 					String name = data.substring(0, li_pos).trim();
 					String value = data.substring(li_pos + 1).trim();
 					
 					if (!name.equals("")) {
 						map.put(name, value);
 					}
 				}
 			}
			
		}
		
		if (map != null && !root.equals("")) {
			this.map.put(root, map);
		}
		
		br.close();
		
		// parse map variable value
		Iterator<Map.Entry<String, HashMap<String, String>>> it = this.map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, HashMap<String, String>> entry = it.next();
			HashMap<String, String> map2 = entry.getValue();
			Iterator<Map.Entry<String, String>> itt = map2.entrySet().iterator();
			while (itt.hasNext()) {
				Map.Entry<String, String> entry2 = itt.next();
				entry2.setValue(parseValue(entry2.getValue()));
			}
		}
	}
	
	/**
	 * Unlike loadFile, the name is used as given rather than resolved against the config path;
	 * writeFile() passes the absolute path kept from loadFile.
	 */
	public void writeFile(String filename) {
		if (filename.endsWith(".ini")) {
			try {
				writeIniFile(filename);
			} catch (FileNotFoundException e) {
				Unit.process (e);
			}
		} 
	}
	
	/**
	 * Writes values after placeholder resolution, drops comments, and follows HashMap order rather
	 * than the file order.
	 */
	public void writeIniFile(String filename) throws FileNotFoundException {
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(filename)), true); 
		Iterator<Map.Entry<String,HashMap<String,String>>> it = this.map.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<String, HashMap<String,String>> entry = it.next();

			String keyname = entry.getKey();
			HashMap<String,String> map = entry.getValue();
			
			String line = "[" + keyname + "]";
			
			pw.println(line);
			
			if (map != null) {
				Iterator<Map.Entry<String,String>> itt = map.entrySet().iterator();
				while (itt.hasNext()) {
					Map.Entry<String, String> entry2 = itt.next();
					String ckeyname = entry2.getKey();
					String cvalue = entry2.getValue();
					
					line = ckeyname + "=" + cvalue;
					pw.println(line);
				}
			}
			
		}
		
		pw.flush();
		pw.close();
	}
	
	public void writeFile() {
		this.writeFile(this.filename);
	}
	
	public void clear() {
		Iterator<Map.Entry<String, HashMap<String, String>>> it = this.map.entrySet().iterator();
 		while (it.hasNext()) {
 			Map.Entry<String, HashMap<String, String>> entry = it.next();

 			HashMap<String, String> map = entry.getValue();
 			map.clear();
 		}
 		
 		this.map.clear();
	}
	
	public String getItemString(String root, String item) {
		return getItemString(root, item, "");
	}
	
	public String getItemString(String root, String item, String defaul) {
		String ret = defaul;
		
		HashMap<String, String> map = this.map.get(root);
		if (map == null) {
			return ret;
		}
		
		ret = map.get(item);
		if (ret == null) {
			ret = defaul;
		}
		
		return ret;
	}
	
	public int getItemInt(String root, String item) {
		return getItemInt(root, item, 0);
	}
	
	/**
	 * A missing item yields the default's text, which parses back to the default; a non-numeric
	 * value such as "abc" is handed to Unit.process and the default is returned.
	 */
	public int getItemInt(String root, String item, int defaul) {
		String ret = getItemString(root, item, String.valueOf(defaul));
		
		int li_ret = defaul;
		
		try {
			li_ret = Integer.parseInt(ret);
		} catch(NumberFormatException e) {
			Unit.process(e);
		}
		
		return li_ret;
	}
	
	/**
	 * Creates the section when it is absent and replaces any existing value for the item.
	 */
	public void setItem(String root, String item, String value) {
		HashMap<String, String> map = this.map.get(root);
		if (map == null) {
			map = new HashMap<String, String>();
			
			this.map.put(root, map);
		}
		
		if (map.containsKey(item)) {
			map.remove(item);
		}
		
		map.put(item, value);
	}
	
	public void setItem(String root, String item, int value) {
		setItem(root, item, String.valueOf(value));
	}

	/**
	 * The lazy group ends at the first '}', so "${a}${b}" gives two matches and placeholders
	 * cannot be nested.
	 */
	private static final Pattern p = Pattern.compile("\\$\\{(.*?)\\}");

    private String parseValue(String source) {
        if (source == null) {
            return "";
        }

        source = source.trim();
        Matcher m = p.matcher(source);
        boolean find = m.find();
        if (find) {
            StringBuffer sb = new StringBuffer(source.length() + 16);
            while (find) {
                String s = m.group(1);
                // Splits at the first ':', so "${x:a:b}" has default "a:b", and without a colon
                // the default is "".
                String[] vals = s.split(":", 2);
                // The replacement text is quoted, so "$" and "\" in it are kept as they are.
                m.appendReplacement(sb, Matcher.quoteReplacement(replaceVariable(vals[0], vals.length > 1 ? vals[1] : "")));
                find = m.find();
            }
            m.appendTail(sb);
            return sb.toString();
        }
        return source;
    }

    /**
     * A key containing a dot is first tried as section.key, split at the first dot, so "db.host"
     * looks up item host in section db. An empty parent value counts as missing, but an empty
     * system property or environment value is returned as it is.
     */
    private String replaceVariable(String key, String def) {
        String val = null;
        int index = key.indexOf('.');
        if (index >= 0) {
            val = getItemString(key.substring(0, index), key.substring(index + 1), null);
        }
        if (val != null) {
            return val;
        }
        if(parent != null) {
            val = parent.getProperty(key);
        }
        if (val == null || val.length() <= 0) {
            val = System.getProperty(key);
        } else {
            return val;
        }
        if (val != null) {
            return val;
        }
        val = System.getenv(key);
        if (val != null) {
            return val;
        }
        return def;
    }

    /**
     * For s1, "${mq.aws.sqs:ABC}" becomes ABC unless that name is set as a property or environment
     * variable, ".in.all}" is kept literally, "${java.version}" comes from the system property,
     * and "${test.aaa:ABC}" becomes AAA from the test section.
     */
    public static void main(String[] args) {
		String s1 = "Sub_HEARTBEAT-${mq.aws.sqs:ABC}.in.all}${java.version}${test.aaa:ABC}";
		 HyConfig config = new HyConfig();
        config.map.put("test", new HashMap<String,String>());
        config.map.get("test").put("aaa", "AAA");
        System.err.println(config.parseValue(s1));

        System.setProperty("ip", "192.168.0.1");
		config.loadFile(new File("C:\\opt\\setting\\test.ini").getAbsolutePath());
		Iterator<Map.Entry<String, HashMap<String, String>>> it = config.map.entrySet().iterator();
 		while (it.hasNext()) {
 			Map.Entry<String, HashMap<String, String>> entry = it.next();

 			HashMap<String, String> map = entry.getValue();
 			Iterator<Map.Entry<String, String>> itt = map.entrySet().iterator();
			while (itt.hasNext()) {
				Map.Entry<String, String> pairs = itt.next();
				System.out.println(pairs.getKey() + ":" + pairs.getValue());
			}
 			
 		}
	}

    /**
     * Must be set before loadFile for parent lookups to apply while values are resolved.
     */
    public void setParent(Properties parent) {
        this.parent = parent;
    }
}
