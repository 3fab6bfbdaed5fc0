/*
 * Queue contract with separate enqueue and requeue operations, both allowed to throw, plus poll,
 * size and clear.
 */
package WelneTia;

interface MessageQueue
{
  public abstract void enqueue(QueuedMessage message)
    throws Exception;

  public abstract void requeue(QueuedMessage message)
    throws Exception;

  public abstract QueuedMessage poll();

  public abstract int size();

  public abstract void clear();
}
