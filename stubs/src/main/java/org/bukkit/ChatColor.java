/* Stand-in for the Bukkit API (not served by any registry here): only what CraftChat calls. */
package org.bukkit;

/**
 * The colours that CraftChat writes, and the handling of colour codes in text.
 */
public enum ChatColor {
	WHITE('f'), YELLOW('e'), GRAY('7');

	/** The character that starts a colour code in sent text. */
	private static final char COLOR_CHAR = '\u00a7';
	/** The characters that may follow COLOR_CHAR: colours, then formats and reset. */
	private static final String CODES = "0123456789abcdefklmnor";

	/** This colour's code character. */
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/**
	 * Turns each alternate character followed by a known code into COLOR_CHAR.
	 * @param altColorChar The alternate character, such as '&amp;'.
	 * @param text The text to translate.
	 * @return The translated text.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	/**
	 * Removes every colour code from the text.
	 * @param text The text.
	 * @return The text without colour codes.
	 */
	public static String stripColor(String text) {
		return text.replaceAll("(?i)" + COLOR_CHAR + "[" + CODES + "]", "");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}
}
