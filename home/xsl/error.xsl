<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- An error page: request, message and reset flag -->
<xsl:template match="/response">
<html><head><title>ModelScope: Error</title></head><body>
<h1>Error</h1>
<p><xsl:value-of select="request"/></p>
<p><xsl:value-of select="message"/></p>
<p><a href="/modelscope?FNC=0">Subsets</a></p>
</body></html>
</xsl:template>
</xsl:stylesheet>
