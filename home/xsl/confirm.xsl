<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=8 and FNC=9: the effects were accepted or cancelled -->
<xsl:template match="/response/action">
<html><head><title>ModelScope: changes <xsl:value-of select="@name"/></title></head><body>
<h1>Changes <xsl:value-of select="@name"/></h1>
<p><a href="/modelscope?FNC=0">Subsets</a></p>
</body></html>
</xsl:template>
</xsl:stylesheet>
