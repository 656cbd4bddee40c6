package unnamed;

import com.drasatia.modelscope.transformer.XMLTransformer;

public class TransformThread extends Thread
{
	private XMLTransformer transformer;
	
	private TransformThread()
	{
	}

	public TransformThread(XMLTransformer transformer)
	{
		this.transformer = transformer;
	}
	
	/**
	 * Hands the transformer to RequestHandler.serve on this thread.
	 */
	public void run()
	{
		RequestHandler.serve(transformer);
	}
}
