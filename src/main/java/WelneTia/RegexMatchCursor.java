/*
 * Walks the matches of a Matcher over its text and builds replacement strings. reset positions on
 * the first match and records whether one exists, and appendAll and replaceAll leave the cursor
 * back on that first match.
 */
package WelneTia;

import java.util.regex.Matcher;

// Pattern matching cursor.
class RegexMatchCursor
{
    private Matcher  matcher    = null;
    private int      start      = 0;
    private int      end        = 0;
    private int      prevEnd    = 0;
    private boolean  matched    = false;
    private String   sequence   = "";

    public RegexMatchCursor(String text, Matcher matcher)
    {
        // Must be the text the matcher scans, since remainder slices it at the matcher's end
        // offsets.
        this.sequence = text;
        this.matcher  = matcher;
        // Position to the first entry.
        reset();
    }

    public boolean isMatched()
    {
        return this.matched;
    }

    public boolean find()
    {
        boolean result = false;
        if (this.matcher != null)
        {
            result = matcher.find();
            // On failure, start, end and prevEnd keep the values of the last match, which
            // remainder relies on.
            if (result)
            {
                this.prevEnd = this.end;
                this.start   = this.matcher.start();
                this.end     = this.matcher.end();
            }
        }

        return result;
    }

    public boolean isEmptyGroup(int index)
    {
        String s = group(index);
        // Null covers a group that did not take part in the match.
        return s == null || s.length() == 0;
    }

    public String group(int index)
    {
        return matcher.group(index);
    }

    public void reset()
    {
        if (this.matcher != null)
            this.matcher.reset();

        this.start   = 0;
        this.end     = 0;
        this.prevEnd = 0;
        this.matched = find();
    }

    public void appendReplacement(StringBuffer buffer, String replacement)
    {
        this.matcher.appendReplacement(buffer, replacement);
    }

    public String remainder() 
    {
        // Text after the last match, or the whole text when nothing matched and end is still 0.
        return sequence.substring(end);
    }

    public void appendAll(StringBuffer buffer, String replacement)
    {
        // The loop appends once before calling find(), so it runs only when reset() located a
        // first match.
        reset();
        if (this.matched)
        do 
        {
            appendReplacement(buffer, replacement);
        }
        while (find());
        buffer.append(remainder());
        reset();
    }

    public String replaceAll(String replacement)
    {
        // With a one-digit pattern and replacement #, the text a1b2c becomes a#b#c: each match
        // appends the text before it plus #, then remainder appends c.
        StringBuffer text = new StringBuffer();
        appendAll(text, replacement);
        
        return text.toString();
    }
}
