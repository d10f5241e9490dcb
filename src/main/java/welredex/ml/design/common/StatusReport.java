package welredex.ml.design.common;

/**
 * One progress report handed to a StatusCallback. The callers in the tree only pass it on.
 */
public class StatusReport
{
}
