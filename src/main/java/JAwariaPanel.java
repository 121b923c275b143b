//odczyt awarii sterownika (funkcja 209)
public class JAwariaPanel extends JTabelaPanel {

	/**
	 * Function code 209 travels with each query this panel sends.
	 */
	public JAwariaPanel(int numer, boolean serwis, boolean kolumny, String nazwa){
		super(numer, serwis, nazwa, 209);
	}

	protected String Pytanie(){
		// Newest rows come first, and the single ? takes the controller name.
		return "SELECT FORMATDATETIME(czas,'yyyy-MM-dd HH:mm:ss') AS \"Czas\", opis AS \"Opis\" FROM awarie_"+Typ()
				+" WHERE sterownik=? ORDER BY czas DESC";
	}
}
