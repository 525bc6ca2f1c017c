// Stand-in for AndroidX emoji2's EmojiSpan: the span marking one emoji in the text, removed whole.
package androidx.emoji2.text;

/**
 * Empty, unlike emoji2's ReplacementSpan.
 */
public class EmojiSpan {
}
