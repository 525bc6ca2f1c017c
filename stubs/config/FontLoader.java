// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig.FontProviderHelper.
package config;

public class FontLoader {
}
