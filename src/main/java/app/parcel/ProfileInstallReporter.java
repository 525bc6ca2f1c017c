package app.parcel;

import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import androidx.emoji2.text.EmojiSpan;

import app.input.EditableInputConnection;
import app.profile.InstallResultListener;

import java.io.Serializable;

/**
 * Logs profile install results and also holds a helper for deleting spans around the cursor.
 */
public class ProfileInstallReporter implements InstallResultListener {

    public static ProfileInstallReporter instance = null;


     /**
      * Deletes text around a collapsed cursor, widened so that every EmojiSpan it touches goes as a
      * whole. Returns true only after deleting. It returns false for null content, negative
      * lengths, no cursor, a range selection, broken surrogates, or no intersecting span.
      */
     public static boolean deleteEmojiSpans(
             EditableInputConnection ic, Editable content,  final int beforeLength,
             final int afterLength, final boolean inCodePoints
          ) {
        if (content == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        // start and end index of current selection
        int selStart = Selection.getSelectionStart(content);
        int selEnd = Selection.getSelectionEnd(content);
        // -1 means there is no selection. A non-empty selection is not handled here.
        if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
            return false;
        }

        // Start index and end index of delete range.
        int start;
        int end;
        if (inCodePoints) {
            start = findIndexBackward(content, selStart, Math.max(beforeLength, 0));
            end = findIndexForward(content, selEnd, Math.max(afterLength, 0));
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // if not dealing with code points, use lengths as start and end indices. If the lengths
            // are zero, the resulting range will be empty.
            start = Math.max(selStart - beforeLength, 0);
            end = Math.min(selEnd + afterLength, content.length());
        }

        // find the spans intersecting the range between start and end
        EmojiSpan[] spans = content.getSpans(start, end, EmojiSpan.class);

        // A null or empty span array deletes nothing.
        if (spans != null && spans.length > 0) {
            // completely deleting all intersecting spans
            for (EmojiSpan span : spans) {
                final int spanStart = content.getSpanStart(span);
                final int spanEnd = content.getSpanEnd(span);
                // The range grows to the union with each span. Range 5 to 6 with a span at 3 to 8
                // gives 3 to 8.
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            // Clamped because getSpanStart and getSpanEnd return -1 for a span that is no longer
            // attached.
            start = Math.max(start, 0);
            end = Math.min(end, content.length());
            // The batch edit makes the deletion reach the input method as one change.
            ic.beginBatchEdit();
            content.delete(start, end);
            ic.endBatchEdit();
            return true;
        }
        return false;
    }

    /**
     * Moves numCodePoints code points back from the given index.
     * Returns -1 for an invalid start or a broken surrogate pair.
     */
    private static int findIndexBackward(CharSequence content, int from, int numCodePoints) {
        int currentIndex = from;
        boolean waitingForHighSurrogate = false;
        final int length = content.length();
        // from may equal length, which is a cursor at the end of the text.
        if (currentIndex < 0 || length < currentIndex || numCodePoints < 0) {
            return -1;
        }
        int remaining = numCodePoints;
        while (true) {
            if (remaining == 0) {
                return currentIndex;
            }
            currentIndex--;
            // Running off the start returns 0 instead of failing. From 2 in "ab" asking for 5 code
            // points gives 0, unless the walk stopped between the halves of a pair.
            if (currentIndex < 0) {
                if (waitingForHighSurrogate) {
                    return -1;
                }
                return 0;
            }
            final char c = content.charAt(currentIndex);
            // Walking backward meets the low half first, and the high half must come directly
            // before it.
            if (waitingForHighSurrogate) {
                if (!Character.isHighSurrogate(c)) {
                    return -1;
                }
                waitingForHighSurrogate = false;
                remaining--;
                continue;
            }
            if (!Character.isSurrogate(c)) {
                remaining--;
                continue;
            }
            // A high surrogate met on its own when walking backward is a broken pair.
            if (Character.isHighSurrogate(c)) {
                return -1;
            }
            waitingForHighSurrogate = true;
        }
    }

    /**
     * Moves numCodePoints code points forward from the given index.
     * Returns -1 for an invalid start or a broken surrogate pair.
     */
    private static int findIndexForward(CharSequence content, int from, int numCodePoints) {
        int currentIndex = from;
        boolean waitingForLowSurrogate = false;
        final int length = content.length();
        if (currentIndex < 0 || length < currentIndex || numCodePoints < 0) {
            return -1;
        }
        int remaining = numCodePoints;
        while (true) {
            if (remaining == 0) {
                return currentIndex;
            }
            // Running past the end returns length. From 3 in a 4-char text asking for 5 gives 4.
            if (currentIndex >= length) {
                if (waitingForLowSurrogate) {
                    return -1;
                }
                return length;
            }
            final char c = content.charAt(currentIndex);
            if (waitingForLowSurrogate) {
                if (!Character.isLowSurrogate(c)) {
                    return -1;
                }
                remaining--;
                currentIndex++;
                waitingForLowSurrogate = false;
                continue;
            }
            if (!Character.isSurrogate(c)) {
                remaining--;
                currentIndex++;
                continue;
            }
            // A low surrogate met on its own when walking forward is a broken pair.
            if (Character.isLowSurrogate(c)) {
                return -1;
            }
            currentIndex++;
            waitingForLowSurrogate = true;
        }
    }

    /**
     * Ignores both arguments and always returns 1.
     */
    public float getScale(float first, float second) {
        return 1;
    }
    @Override
    public void onResult(int resultCode, Serializable data) {
        // Codes not listed, such as 0, 9 or above 11, are logged with an empty name.
        String transactionName = "";
        switch (resultCode) {
            case 1:
                transactionName = "RESULT_INSTALL_SUCCESS";
                break;
            case 3:
                transactionName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 6:
                transactionName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                transactionName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                transactionName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                transactionName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                transactionName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 2:
                transactionName = "RESULT_ALREADY_INSTALLED";
                break;
            case 5:
                transactionName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 4:
                transactionName = "RESULT_NOT_WRITABLE";
                break;

        }
        // results 6, 7 and 8 carry an exception
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8) {
            // For these codes data must be a Throwable, or the cast throws ClassCastException.
            // Other codes ignore data.
            Log.e("ProfileInstaller", transactionName, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", transactionName);
        }
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }


}
