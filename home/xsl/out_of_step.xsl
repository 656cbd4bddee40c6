<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- A stale instance id: the instances changed at the server -->
<xsl:template match="/response">
<html><head><title>ModelScope: Instances out of step</title></head><body>
<h1>Instances out of step</h1>
<p><xsl:value-of select="request"/></p>
<p><xsl:value-of select="message"/></p>
<p>Refresh the instances: the instances at the server have changed.</p>
<p><a href="/modelscope?FNC=0">Subsets</a></p>
</body></html>
</xsl:template>
</xsl:stylesheet>
