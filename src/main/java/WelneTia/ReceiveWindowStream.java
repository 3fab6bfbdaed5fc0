/*
 * Receive-side flow window that starts at the initial size. It asks the connection to send a
 * window update whenever the base class reports that one is due after bytes are counted.
 */
package WelneTia;

class ReceiveWindowStream extends FlowWindow
{
    public ReceiveWindowStream(FlowControlContext c, long inInitialWindowSize, long inMaxWindowSize)
    {
        super(c);
        windowSize = this.initialWindowSize = inInitialWindowSize;
        this.maxWindowSize = inMaxWindowSize;
    }

    @Override
    public void onUpdate(long inBytes)
    {
        super.onUpdate(inBytes);
        if (shouldUpdate())
        {
        	log("On should update receive window");
    		connection.sendWindowUpdate(false, -1L);
        }
    }

    @Override
	public long getWindowSize()
	{
		long w = windowSize;
		long ret = super.getWindowSize();
		if (w < windowSize)
		{
		}
		return ret;
	}

    public void increaseWindow(long inValue)
	{
		// The window only grows, capped at maxWindowSize. With a max of 1048576, a value of
		// 2000000 gives 1048576, while a value no larger than the current window changes nothing,
		// including the update time.
		if (inValue > windowSize)
		{
			windowSize = Math.min(inValue, maxWindowSize);
			setLastUpdateTime(System.currentTimeMillis());
		}
	}


    @Override
	public String toString()
	{
		return "Connection " + super.toString();
	}
}
