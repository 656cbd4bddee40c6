package com.drasatia.modelscope.transformer;

/**
 * Turns a page's XML and its stylesheet reference into the response body, read through toString.
 */
public interface XMLTransformer
{
    public void setXML(String newXML);

    public void setStylesheet(String newURI);

    public void transform();

    public String getMIMEType();
}
