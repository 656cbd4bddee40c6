/*
 * Adds an XML declaration and a stylesheet processing instruction pointing at the stylesheet in
 * front of the stored XML, without applying the stylesheet. Call setXML and setStylesheet before
 * transform.
 */
package com.drasatia.modelscope.transformer;

import unnamed.FontConstants;

public class SimpleXMLTransformer implements XMLTransformer, FontConstants
{
    public String xml;
    public String stylesheet;
    public String output;
    
    public void setXML(String newXML)
    {
        xml = newXML;
    }
    
    public void setStylesheet(String newURI)
    {
        stylesheet = newURI;
    }
    
    public void transform()
    {
        output = new StringBuffer()
            .append("<?xml version=\"1.0\"?>").append('\n')
            .append("<?xml-stylesheet href=\"")
            .append(stylesheet)
            .append("\" type=\"text/xsl\" ?>").append('\n')
            .append(xml).toString();
    }
    
    public String getMIMEType()
    {
        return "text/xml";
    }
    
    /**
     * Returns null until transform has run and does not reflect setter calls made after it.
     */
    public String toString()
    {
        return output;
    }
}
