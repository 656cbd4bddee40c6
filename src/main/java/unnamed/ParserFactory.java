package unnamed;

public class ParserFactory {
	
	public static Attachable createParser(String version) {
		Attachable parser;
		
		try {		
			// The first character picks the parser, and only '0' is supported. An empty or null
			// version becomes GenericError.
			char c = version.charAt(0);
			
			if (!Character.isDigit(c))
				throw new GenericError();
	
			switch (c) {
				case '0':
					parser = new LicenseCheck();
					break;
				
				default:
					throw new UnknownException();
			}
		}
	
		catch (UnknownException ue) {
			// Unsupported digits keep their UnknownException.
			throw ue;
		}
			
		catch (Exception e) {
			throw new GenericError();
		}
				
		return parser;
	}

}
