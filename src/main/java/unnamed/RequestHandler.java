/*
 * Minimal HTTP server. serve opens a server socket on the configured port and loops forever,
 * handing each accepted connection to a new RequestHandler thread. Each handler reads only the
 * request line and parses it. A query request runs a toolbar action and renders its XML through
 * the shared transformer; any other request is served as a static file from disk. The socket is
 * closed after one response: errors inside run are only logged, while a file that cannot be read
 * produces a 404 body.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.transformer.XMLTransformer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class RequestHandler implements Runnable, Observer
    {
  /**
   * Counts handlers in creation order; each handler keeps its number in id.
   */
  private static int counter = 0;
  /**
   * Set once by serve and shared by every handler thread.
   */
  private static XMLTransformer transformer;
  private static ServerSocket serverSocket;
    private Socket socket; /*session*/
    private Thread thread;
    private int id;

    public RequestHandler(Socket aSocket)
        {
        socket = aSocket;
        // Post-increment, so the first handler gets id 0.
        id = counter++;
        }

  private void start() {
    thread = new Thread(this);
    thread.start();
  }

  /*CONSIDER Socket serverSocket perhaps should be locked while in use*/
  static public void serve(XMLTransformer aTransformer)
  {
  transformer = aTransformer;
  int port;
  try
    {
    // A non-numeric port fails here and ends up as the HttpServerError below.
    port = Integer.parseInt(Config.getPortNumber());
    serverSocket = new ServerSocket(port);
    Logger.println(Messages.serverListeningMessage(port));
    /* start serving requests from clients */
    while(true) {
      // accept blocks until a client connects; only an exception leaves this loop, and it becomes
      // an HttpServerError.
      new RequestHandler(serverSocket.accept()).start();
      }
  }catch (Exception e){
  throw new HttpServerError(Messages.httpServerExceptionError(messageOf(e)));
  }
  }

    public void run()
    {
    try
        {
        OutputStream out = socket.getOutputStream();
        BufferedReader in =
            new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // Only the first line is read; headers and any body are ignored.
        String request = in.readLine();
        byte[] response;
        Request x = Request.parse(request);
        if (x instanceof QueryStringRequest)
            {
            ToolbarAction newToolbarAction =
                ToolbarAction.fromRequest((QueryStringRequest)x);
            // The action is executed before its XML and stylesheet are handed to the transformer.
            newToolbarAction.execute();
            transformer.setXML(newToolbarAction.toString());
            transformer.setStylesheet(newToolbarAction.getStylesheet());
            transformer.transform();
            StringBuffer buffer = new StringBuffer();
            buffer.append("HTTP/1.1 200 OK\n");
            // Config can request no-cache headers on generated pages.
            if (Config.isRequestNocache())
                {
                buffer.append("Expires: 0\nCache-Control: no-cache\nPragma: no-cache\n");
                }
            // The blank line ends the headers; the transformed text is the body.
            buffer.append("Content-type:"+transformer.getMIMEType()+"\n\n");
            buffer.append(transformer.toString());
            response = buffer.toString().getBytes();
            }
        else
            {
            // Any request that is not a query string is treated as a static resource.
            StaticResource resource = (StaticResource) x;
            response = responseFor(resource.getPath(), x.getMimeType());
            }
        out.write(response);
        out.flush();
        }
     catch( Exception e )
        {
        Logger.println(Messages.httpServerExceptionError(messageOf(e)));
        }
    finally
        {
        // Closes the connection whether or not the response was written.
        try
            {
            if (socket != null)
                {
                socket.close();
                }
            }
        catch(IOException ex)
            {
            /*no action*/
            }
        }
    }

    private static byte[] responseFor(String aPath, String aMIMEType)
        {
        // Images are copied as raw bytes; every other type is read as characters.
        if (aMIMEType.startsWith("image"))
            {
            return imageResponse(aPath, aMIMEType);
            }
        return textResponse(aPath, aMIMEType);
        }

    /**
     * Copies the file one character at a time after the 200 headers. If the file cannot be opened,
     * the buffer is still empty, so the 404 line and the exception message take the place of the
     * headers.
     */
    private static byte[] textResponse(String aPath, String aMIMEType)
        {
        StringBuffer buffer = new StringBuffer();
        try (FileReader file = new FileReader(aPath))
            {
            buffer.append("HTTP/1.1 200 OK\n");
            buffer.append("Content-type: "+aMIMEType+"\n\n");
            int c = file.read();
            while (c != -1 )
                {
                buffer.append( (char) c );
                c = file.read();
                }
            }
        catch( Exception e )
            {
            buffer.append("HTTP/1.0 404 File not found or failure\n\n");
            buffer.append(e.getMessage());
            }
        return buffer.toString().getBytes();
        }

    private static byte[] imageResponse(String aPath, String aMIMEType)
        {
        try
            {
            StringBuffer buffer = new StringBuffer();
            buffer.append("HTTP/1.1 200 OK\n");
            buffer.append("Content-type: "+aMIMEType+"\n\n");
            byte[] result = buffer.toString().getBytes();
            int headerLength = result.length;
            File file = new File(aPath);
            // The file length sizes the buffer, with the header bytes first and the file bytes
            // from offset headerLength; e.g. a 30-byte header and a 1000-byte file give a
            // 1030-byte array.
            int len = (int) file.length();
            byte[] sendBuf = new byte[len+headerLength];
            for (int i = 0; i < headerLength; i++)
                {
                sendBuf[i] = result[i];
                }
            try (InputStream is = new BufferedInputStream(new FileInputStream(file)))
                {
                is.read(sendBuf, headerLength, len);
                }
            return sendBuf;
            }
        catch( Exception e )
            {
            StringBuffer buffer = new StringBuffer("HTTP/1.0 404 File not found or failure\n\n");
            buffer.append(e.getMessage());
            return buffer.toString().getBytes();
            }
        }

    /**
     * Falls back to a fixed text when the exception carries no message.
     */
    private static String messageOf(Throwable aT)
        {
        String result = aT.getMessage();
        if (result == null || result.equals(null))
            {
            result = "reset by client";
            }
        return result;
        }

    }
