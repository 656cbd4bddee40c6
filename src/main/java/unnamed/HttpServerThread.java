package unnamed;

import com.drasatia.modelscope.transformer.XMLTransformer;

public class HttpServerThread extends Thread
{
	private XMLTransformer transformer;
	
	private HttpServerThread()
	{
	}

	public HttpServerThread(XMLTransformer transformer)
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
