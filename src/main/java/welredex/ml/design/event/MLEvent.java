package welredex.ml.design.event;

/**
 * An event of the synchronization server with the script the model generated for it.
 */
public class MLEvent
{
    /**
     * The text of a script.
     */
    public static class Script
    {
        private final String _text;

        public Script(String text)
        {
            _text = text;
        }

        public String getText()
        {
            return _text;
        }
    }

    private final Script _generatedScript;

    /**
     * The text is wrapped in a new Script; the model passes an empty string when the event has no
     * cursor.
     */
    public MLEvent(String generatedScript)
    {
        _generatedScript = new Script(generatedScript);
    }

    public Script getGeneratedScript()
    {
        return _generatedScript;
    }
}
