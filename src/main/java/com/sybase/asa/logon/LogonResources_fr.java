/*
 * Supplies the French text for the database logon dialog as a fixed table of key and translation
 * pairs, handed out through getContents. Each row of the static _contents array holds two strings.
 * The first is a lookup key, either a symbolic upper-case name such as CONNECT_BTTN or the English
 * phrase itself, such as "Invalid user ID or password.". The second is the French text shown for
 * that key. Nothing is computed at run time: the only behaviour is returning that one shared
 * table, so there is no state beyond the array and no order of calls to respect.
 */
package com.sybase.asa.logon;

/**
 * Extends LogonResourcesBase and adds only the getContents override, so any lookup logic lives in
 * that base class. Keys must match what the dialog asks for exactly, including case, spacing,
 * punctuation and leading tabs. A key such as "\tError code={0}" is the full English string, tab
 * included, so only the value column should be edited when changing wording. Placeholders must
 * survive translation. For example, ERR_PROPERTY_VALUE_OUT_OF_RANGE keeps both {0} and {1} in "La
 * valeur doit être comprise entre {0} et {1}.", and ERR_COULD_NOT_RUN_32_BIT_DBDSN keeps {0} and
 * {1} around its "\n\n" break.
 */
public class LogonResources_fr extends LogonResourcesBase {

	// These are the French translations of English words and phrases
	// common to the different database products.
    static final Object [][] _contents = {
        {"ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere"},
        {"SYBASE_IQ", "SAP IQ"},

		{"SHOW_ADVANCED_BTTN",						"A&vancé >>"},
		{"HIDE_ADVANCED_BTTN",						"A&vancé <<"},

		{"Tools",									"Ou&tils"},

		// General button rendering; the ampersand character indicates the mnemonic
		{"OK",										"OK"},
		{"Cancel",									"Annuler"},
		{"Yes",										"&Oui"},
		{"No",										"&Non"},
		{"Help",									"Aide"},
		{"Connect",									"Connexion"},
		{"Back",									"&Précédent"},
		{"Next",									"&Suivant"},
		{"&Browse...",								"Pa&rcourir..."},

		// Tooltip for file browser
		{"Browse Files",							"Parcourir les fichiers"},

		// Tooltip for changing the object being connected to
		{"CHANGE_DATABASE_TYPE",					"Changer de type de base de données"},

		{"CONNECT_TO_DATABASE_TYPE",				"Se connecter à {0}"},
		{"SHOW_ADVANCED_OPTIONS_TOOLTIP",			"Afficher les options avancées"},
		{"HIDE_ADVANCED_OPTIONS_TOOLTIP",			"Masquer les options avancées"},
		{"CONNECT_BTTN",							"Connecter"},

		{"DATASOURCE_FILE_DESCRIPTION",				"Fichiers de source de données"},
		{"ALL_FILE_DESCRIPTION",					"Tous les fichiers"},

		{"CONNECT_TO_SQL_ANYWHERE",					"Se connecter à une base de données SQL Anywhere"},

		{"Identification",							"Identification"},
		{"The following values are used to identify yourself to the database",
		"Les valeurs suivantes servent à vous identifier auprès de la base de données"},
		{"SupplyUIDAndPWD",							"Indique&r l'ID utilisateur et le mot de passe"},
		{"User:",									"ID &utilisateur :"},
		{"Password:",								"&Mot de passe :"},
		{"UseIntegratedLogin",					    "Utiliser le login inté&gré"},

		{"ACTION_LABEL",							"&Action :"},

		{"ACTION_CONNECT_VIA_ODBC_DSN",				"Se connecter à une source de données ODBC"},
		{"ACTION_CONNECT_LOCAL",					"Se connecter à une base de données en cours d'exécution sur cet ordinateur"},
		{"ACTION_CONNECT_REMOTE",					"Se connecter à une base de données en cours d'exécution sur un autre ordinateur"},
		{"ACTION_CONNECT_CLOUD",					"Se connecter à une base de données en cours d'exécution dans un nuage"},
		{"ACTION_START_LOCAL",						"Démarrer une base de données sur cet ordinateur et s'y connecter"},
		{"ACTION_START_REMOTE",						"Démarrer une base de données sur un autre ordinateur et s'y connecter"},
		{"ACTION_CONNECT_VIA_STRING",				"Se connecter à l'aide d'une chaîne de connexion"},

		{"You can use default connection values stored in a profile.",
		"Vous pouvez utiliser les valeurs de connexion par défaut stockées dans un profil"},
		{"ODBC Data Source Name",					"&Nom de la source de données ODBC"},
		{"FDSN_PROFILE",							"Fichier de source de &données ODBC"},
		{"ODBCAdminToolTip",						"Ouvrir l'Administrateur de sources de données"},

		{"AUTHENTICATION_LABEL",					"Authenti&fication :"},
		{"DATABASE_AUTHENTICATION",					"Base de données"},
		{"WINDOWS_AUTHENTICATION",					"Login intégré Windows"},

		{"PING_BTTN",								"&Ping"},
		{"HOST_LABEL",								"&Hôte :"},
		{"PORT_LABEL",								"P&ort :"},

		{"CLOUD_HOST_PORT_HINT",					"Spécifier l'hôte et le port d'un serveur quelconque dans le nuage. Le nuage vous redirige si nécessaire."},

		{"PARAMETERS_LABEL",						"Paramè&tres :"},

		{"SA_ERR_NO_HOST",							"Il est recommandé de spécifier l'hôte en cas de connexion à une base de données située sur un autre ordinateur."},
		{"SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS",	"Vous ne pouvez pas utiliser en même temps le paramètre de connexion à l'hôte et les paramètres de réseau avancés."},
		{"SA_QUESTION_HIDDEN_PARMS",				"Vous avez saisi des paramètres de connexion avancés qui sont masqués à présent. Souhaitiez-vous les utiliser à la connexion ?"},
		{"SA_ERR_NEED_HOST_FOR_CLOUD",				"Vous devez indiquer le nom de l'un des hôtes dans le nuage.\nVous pouvez spécifier n'importe lequel, même si la base de données à laquelle vous vous connectez s'exécute sur un autre hôte."},
		{"SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD",		"Vous devez indiquer un nom de base de données lorsque vous vous connectez à une base de donnée en cours d'exécution dans un nuage."},
		{"SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE",	"Lorsque vous vous connectez à une base de données dans un nuage, vous devez définir le type de noeud DIRECT si vous spécifiez aussi le nom du serveur."},
		{"SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD", "Le paramètre de connexion \"{0}\" n'est pas autorisé pour se connecter à une base de données dans un nuage."},

		{"SA_WARN_DBF_IS_NOT_ABSOLUTE",				"Vous avez saisi un nom de fichier de base de données sans spécifier le chemin complet.\n\nOr, celui-ci vous assure que le fichier sera toujours localisable, indépendamment du répertoire de démarrage du programme.\n\nSouhaitez-vous modifier le nom du fichier de base de données ?"},

		{"Database",								"Base de données"},

		{"The following information identifies the database server",
									 			"Les informations suivantes identifient le serveur de base de données"},
		{"Server name:",							"Nom du s&erveur :"},
		{"Find...",									"Re&chercher..."},
		{"Start line:",								"&Ligne de démarrage :"},
		{"Search network for database servers",		"Rec&hercher les serveurs de base de données sur le réseau"},

		{"The following information identifies the database",
									 			"Les informations suivantes identifient la base de données"},
		{"Database name:",							"Nom de la &base de données :"},
		{"Database file:",							"&Fichier de base de données :"},
		{"Database key:",							"Clé de cr&yptage :"},
		{"Start database automatically",			"&Démarrer la base de données automatiquement"},
		{"Stop database after last disconnect",		"&Arrêter la base de données à la dernière déconnexion"},

		{"ODBC Data Source File",				    "Fichier de source de données ODBC"},
		{"Database File",						   	"Fichier de base de données"},
		{"Database Files (*.db)",				   	"Fichiers de base de données"},

		{"SQLA_SECURITY",							"Sécurité"},
		{"SQLA_SECURITY_ENABLE_ENCRYPTION_CB",	    "Crypt&er les communications avec le serveur de base de données"},
		{"SQLA_SECURITY_ENCRYPTION_TYPE_LABEL",	    "T&ype de cryptage :"},
		{"SQLA_SECURITY_SIMPLE",					"Simple"},
		{"SQLA_SECURITY_TLS",				    	"TLS"},

		{"SQLA_SECURITY_CERTIFICATE_LABEL",	    	"&Source du certificat :"},
		{"SQLA_SECURITY_USE_CERTIFICATES_IN_OS_STORE" , "Magasin de certificats du système d'exploitation"},
		{"SQLA_SECURITY_USE_CERTIFICATES_IN_FILE", "Fichier de certificat"},
		{"SQLA_SECURITY_FILE_LABEL",				"&Fichier :"},
		{"SQLA_SECURITY_BROWSE_BUTTON",				"Pa&rcourir..."},

		{"SQLA_SECURITY_ACCEPT_CERTIFICATE_LABEL",	"Utiliser le certificat uniquement s'il possède les attributs suivants :"},
		{"SQLA_SECURITY_CERTIFICATE_COMPANY",	    "Société de &certification :"},
		{"SQLA_SECURITY_CERTIFICATE_UNIT",			"Unité d'or&ganisation du certificat :"},
		{"SQLA_SECURITY_CERTIFICATE_NAME",			"Nom &du certificat :"},
		{"SQLA_SECURITY_USE_FIPS_CB",				"Utiliser le cryptage RSA certifié FI&PS"},
		{"SQLA_SECURITY_CERTIFICATE_FILE_DESCRIPTION", "Fichiers de certificat"},
		{"SQLA_SECURITY_BROWSE_CERTIFICATE_FILE_TITLE", "Rechercher le fichier de certificat"},

		{"SQLA_SECURITY_OTHER_LABEL",				"&Autres options de protocole :"},

		// Names of tabs on the dialog
		{"OTHER_TAB",								"Options avancées"},
		{"Connection name:",						"Nom de la conne&xion :"},

		{"Enter connection parameters, one per line, in the form \"name=value\"",
																"&Saisissez les paramètres de connexion, un par ligne, sous la forme \"nom=valeur\""},

		{"NAME",									"Nom"},
		{"VALUE",									"Valeur"},

		// These strings are used in tooltips
		{"APP",										"Séquence de paires clé=valeur séparées par des points-virgules qui aident les administrateurs à identifier l'origine de connexions clientes particulières à partir d'un serveur de base de données."},
		{"CS",										"Indique le jeu de caractères à utiliser pour cette connexion."},
		{"CBSIZE",									"Indique la taille des paquets de communication, en octets. Pour indiquer des unités en kilo-octets, utilisez 'k'. La valeur minimale est 500 octets et la valeur maximale, 65535 octets."},
		{"COMP",									"Active ou désactive le compactage pour une connexion."},
		{"COMPTH",									"Représente la taille minimale en octets des paquets à\u00a0compacter. Utilisez le suffixe k pour spécifier des kilo-octets. La valeur minimale acceptée est 1 octet et la valeur maximale 32 767 octets. Les valeurs inférieures à 80 octets ne sont pas conseillées."},
		{"CON",										"Nomme une connexion afin d'en simplifier l'activation dans les applications multiconnexion."},
		{"DBS",										"Permet de définir les options propres à une base de données lors de son démarrage. N'utilisez DataSwitches que si vous vous connectez à une base de données non active. Lorsque le serveur démarre la base, il utilise les options DatabaseSwitches pour déterminer les options de démarrage."},
		{"DMRF",									"Active ou désactive les lectures multiligne sur le réseau."},
		{"ENP",										"Permet de saisir un mot de passe sous forme codée. Si les deux paramètres de connexion Password (PWD) et EncodedPassword (ENP) sont définis, Password (PWD) est prioritaire."},
		{"ASA_ADV_ESCAPE_DESCRIPTION",              "Permet de spécifier le caractère d'échappement utilisé dans la clause LIKE des instructions SQL générées par le pilote ODBC lorsqu'une liste de tables ou de colonnes est renvoyée."},
		{"FORCE",									"Démarre un serveur sans tenter de s'y connecter. Lorsque ForceStart=YES est paramétré, un nouveau serveur est démarré, même si un autre serveur est déjà exécuté."},
		{"IDLE",									"Indique en minutes le délai de temporisation d'inactivité de la connexion. La valeur minimale est de 1 minute et la valeur maximale prise en charge est de 32 767 minutes. Si vous indiquez la valeur 0, la vérification de la temporisation d'inactivité est désactivée pour la connexion."},
		{"KRB",										"Indique s'il est possible d'utiliser l'authentification Kerberos lors de la connexion au serveur de base de données. Les valeurs correctes sont YES, NO, SSPI ou le chemin d'accès à un fichier de bibliothèque GSS-API."},
		{"LANG",									"Combinaison de deux lettres désignant la langue de connexion. Par exemple, le paramètre LANG=DE active l'allemand comme langue par défaut."},
		{"LCLOSE",									"Lorsque la valeur YES ou AUTO est attribuée à ce paramètre de connexion, les curseurs restent ouverts jusqu'à la demande de base de données suivante. L'activation de cette option peut améliorer les performances si votre réseau enregistre un faible temps de latence."},
		{"LTO",										"Détermine l'arrêt des connexions qui ne sont plus intactes. La valeur minimale est de 30 secondes et la valeur maximale de 32 767 secondes. Si vous indiquez la valeur 0, la vérification de la temporisation d'activité est désactivée pour la connexion."},
		{"LOG",										"Consigne dans un fichier les messages d'erreur et de débogage du client. Si le chemin d'accès n'est pas spécifié avec le nom du fichier, ce dernier se trouve dans le répertoire de travail courant de l'application cliente."},
        {"NODE",									"Ce paramètre détermine le type de serveur auquel se connecter. Utilisez-le si la base de données est en miroir ou dans un nuage. DIRECT (paramètre par défaut pour les serveurs ne faisant pas partie d'un nuage) indique au serveur qu'il doit accepter la connexion, sans la rediriger vers un autre serveur. PRIMARY (paramètre par défaut pour les serveurs faisant partie d'un nuage) indique que vous tentez de vous connecter au serveur primaire. READONLY signifie que vous permettez que la connexion soit redirigée vers n'importe quel serveur en lecture seule. COPY signifie que vous permettez que la connexion soit redirigée vers le serveur le moins sollicité. MIRROR signifie que vous souhaitez vous connecter au serveur miroir. "},
		{"PBUF",									"Ce paramètre de connexion détermine la mémoire allouée sur le client pour le stockage des lignes ayant fait l'objet d'une lecture anticipée. La valeur par défaut est exprimée en octets, mais vous pouvez utiliser le suffixe k ou m pour spécifier respectivement des kilo-octets ou des méga-octets."},
		{"PROWS",									"Définit le nombre maximal de lignes devant faire l'objet d'une lecture anticipée en cas d'interrogation de la base de données. Le nombre minimal de lignes pouvant faire l'objet d'une lecture anticipée est de 1 et le nombre maximal de 1000."},
		{"RetryConnTO",								"Demande à la bibliothèque cliente de renouveler la tentative de connexion pendant la durée indiquée en secondes, tant que le serveur est introuvable. Une valeur égale à zéro désigne une seule tentative de connexion."},

		{"(other)",									"Les autres options peuvent être spécifiées ici. Les propriétés doivent être spécifiées sous forme de séquence de paires clé=valeur séparées par des points-virgules."},

		{"ASA_ADV_ELEVATE_DESC",					"Attribuez la valeur YES à cette propriété si vous souhaitez procéder à l'élévation d'un serveur démarré automatiquement. Cette propriété concerne uniquement les serveurs démarrés sous Windows Vista."},

		{"Data Source Names",						"Noms des sources de données"},
		{"Name",									"Nom"},
		{"Driver",									"Pilote"},
		{"ShowAllDataSources",						"&Afficher toutes les sources de données"},
		{"Find Servers",						    "Rechercher les serveurs"},
		{"ONLY_SHOW_LOCAL_SERVERS",					"&Afficher uniquement les serveurs locaux"},

		{"Looking for servers...",					"Recherche des serveurs en cours..."},
		{"Name",									"Nom"},
		{"Address",									"Adresse"},
		{"Port",									"Port"},

		{"TestConnection",							"&Tester la connexion"},
		{"CopyConnectionString",					"&Copier la chaîne de connexion dans le Presse-papiers"},
		{"TestConnectionWindowTitle",				"Tester la connexion"},
		{"ConnectionSucceeded",						"Connexion réussie."},
		{"ConnectionFailed",						"Echec de la connexion."},

		{"ULTRALITE_DISPLAY_NAME",					"UltraLite"},
		{"ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION",	"Tous les fichiers de la base de données UltraLite"},

		{"CONNECT_TO_UL_DATABASE",					"Se connecter à une base de données UltraLite"},

		{"GENERIC_ODBC_DATABASE",					"Base de données ODBC générique"},
		{"GENERIC_DATABASE_INSTRUCTIONS",			"Sélectionnez une source de données ODBC :"},

		{"CONNECT_TO_A_GENERIC_ODBC_DATABASE",		"Se connecter à une base de données ODBC générique" },

		// IQ
		{"CONNECT_TO_IQ",							"Se connecter à une base de données SAP IQ"},
		{"ACTION_CONNECT_IQ_LOGICAL_SERVER",		"Se connecter à un serveur logique"},
		{"IQ_LOGICAL_SERVER_LABEL",					"Serveur &logique :"},

		{"IQ_ADV_REDIRECT_DESC",                   "Détermine si la connexion est redirigée. Pour qu'elle ne le soit pas, attribuez la valeur OFF au paramètre."},
		{"IQ_ADV_NODE",                            "Spécifier le type de noeud auquel se connecter. Le paramètre par défaut est ANY."},

		// HANA
		{"HANA",							   		"SAP HANA"},
		{"CONNECT_TO_HANA",					   	    "Se connecter à une base de données SAP HANA"},
		{"ACTION_CONNECT_HANA",						"Se connecter à un serveur en cours d'exécution"},
		{"ERR_COULD_NOT_LOAD_THE_HANA_JDBC_DRIVER",	"Le pilote JDBC SAP HANA n'a pas pu être chargé."},
		{"HANA_ADV_AUTOCOMMIT_DESCRIPTION",			"Si la valeur ON est attribuée au paramètre, le système de base de données termine chaque instruction SQL par un COMMIT. Si la valeur est OFF, vous devez terminer les transactions de façon explicite par un COMMIT ou un ROLLBACK."},
		{"HANA_ADV_CURRENTSCHEMA_DESCRIPTION",		"Détermine le schéma par défaut de la session de base de données. Si cette propriété n'est pas définie, le schéma de l'utilisateur actuel est utilisé."},
		{"HANA_ADV_ISOLATION_DESCRIPTION",			"Niveau d'isolement de cette transaction."},
		{"HANA_ADV_RECONNECT_DESCRIPTION",			"Si la valeur ON est attribuée au paramètre, le système reconnecte automatiquement l'instance de base de données lorsque le délai d'exécution d'une commande expire ou que la connexion est interrompue alors que vous vous trouvez à l'extérieur d'une transaction. Si la valeur est OFF, aucune nouvelle connexion ne s'effectue automatiquement."},

		{"Error",				   							"Erreur"},

		{"Not enough information was given to identify the database server.",
			"Informations insuffisantes pour se connecter à la base de données ou la démarrer"},
		{"Missing JDBC driver",				   				"Pilote JDBC manquant"},
		{"Classpath", 			   							"Chemin d'accès aux classes"},
		{"The JDBC driver could not be loaded.",			"Le pilote JDBC welreDex n'a pas pu être chargé."},
		{"Could not connect to the database",			 	"Impossible de se connecter à la base de données."},
		{"NoServerAddressRemedy",
"Pour vous connecter à un serveur, saisissez le nom du serveur dans le champ \"Nom du serveur\" ou l'adresse réseau dans l'onglet Réseau. Si vous vous connectez à un serveur local, vous pouvez laisser ce champ vide, mais vous devez spécifier un fichier de base de données ou d'abord démarrer le serveur vous-même."},
		{"NoServerAddressODBCRemedy",
"La source de données que vous avez sélectionnée ne contient pas de nom de serveur. Saisissez le nom du serveur dans le champ \"Nom du serveur\" ou l'adresse réseau dans l'onglet Réseau. Si vous vous connectez à un serveur local, vous pouvez laisser ce champ vide, mais vous devez spécifier un fichier de base de données ou d'abord démarrer le serveur vous-même."},
		{"ErrServerNotFound",				   				"Le serveur de base de données est introuvable."},
		{"ErrServerNotFoundRemedy",						 	"Vérifiez que le contenu du champ \"Nom du serveur\" a été saisi correctement, que les options réseau de l'onglet Réseau ont été définies de façon appropriée et que le serveur de base de données a démarré."},
		{"Could not start the database engine",			 	"Impossible de démarrer un serveur de base de données"},
		{"CouldNotStartDatabaseEngineRemedy",				"Si vous vous connectez à une base de données déjà démarrée, vérifiez que le nom dans le champ \"Nom de la base de données\" a été saisi correctement. Si vous démarrez une nouvelle base de données, vérifiez que dans le champ \"Fichier de base de données\" le nom de fichier et le chemin d'accès sont corrects."},
		{"CouldNotStartDatabaseRemedy",						"Soit le serveur n'a pas pu trouver le fichier spécifié, soit ce n'est pas un fichier de base de données, soit il est corrompu, soit il est dans un ancien format. N'oubliez pas que les chemins de fichier doivent être corrects sur la machine où le serveur est exécuté."},
		{"RequestStartStopDenied",							"Vous n'avez pas l'autorisation de démarrer ou d'interrompre une base de données sur le serveur. L'autorisation requise est déterminée sur la ligne de commande du serveur. Si la base de données est active, vous avez peut-être mal saisi le nom de la base de données."},
		{"You must give a user name.",						"Vous devez fournir un ID utilisateur."},
		{"Connection refused.",								"Connexion refusée."},
		{"IntegrateLoginsNotAllowedRemedy",					"La source de données que vous avez spécifiée est configurée pour utiliser l'ID utilisateur de Windows pour se connecter à la base de données. Cela n'est pas supporté. Sélectionnez une source de données qui n'utilise pas de logins intégrés et essayez à nouveau."},
		{"UnknownODBCDataSource",				   			"La routine de gestion du pilote ODBC n'a pas pu trouver la source de données."},
		{"UnknownODBCDataSourceRemedy",						"Vérifiez que le nom de source de données (ou nom du fichier de source de données) a été confirmé correctement."},
		{"DamagedInstall",									"Cette erreur peut se produire si votre logiciel de base de données n'a pas été installé correctement ou s'il est corrompu."},
		{"\tError code={0}",			  					"\tSQLCODE={0}"},
		{"\tSQL state={0}",				 					"\tSQLSTATE={0}"},
		{"\tUser={0}",				 						"\tUtilisateur={0}"},
		{"\tPassword={0}",			  						"\tMot de passe={0}"},
		{"\t{0}={1}",										"\t{0}={1}"},
		{"Connection parameters:",				   			"Paramètres de connexion :"},
		{"Invalid user ID or password.",			 		"Le mot de passe ou l'ID utilisateur est incorrect."},
		{"Help could not be displayed.",			  		"L'aide en ligne n'est pas installée."},
		{"ErrMustGiveDSNOrFDSN",			   				"Vous devez indiquer un nom de source de données ou un fichier de source de données lorsque vous utilisez le pilote JDBC welreDex."},
		{"The ODBC data source file could not be found.",	"Impossible de trouver le fichier de source de données ODBC."},
		{"CouldNotOpenODBCAdmin",							"Impossible d'ouvrir l'Administrateur de sources de données ODBC.\n{0}"},
		{"ERR_COULD_NOT_FIND_ODBCD32",						"Impossible de trouver l'Administrateur de sources de données ODBC."},
		{"CouldNotLoadDBLIB",								"Erreur ! Impossible de charger la bibliothèque DBLIB.\n\nCette erreur peut se produire si l'installation de SQL Anywhere est altérée. La recherche des serveurs de base de données sera impossible."},
		{"CouldNotTestConnection",				   			"Erreur ! Impossible de tester la connexion.\n{0}"},
		{"CouldNotCopyConnectionString",					"Erreur ! Impossible de copier la chaîne de connexion dans le Presse-papiers."},
		{"NoNetworkOptionsGiven",							"Erreur ! Aucune option réseau n'a été spécifiée. Vérifiez qu'au moins un protocole réseau est sélectionné dans l'onglet Réseau."},
		{"ERR_BAD_CHARS_PRESENT",							"Les informations de connexion fournies contiennent des caractères qui ne peuvent pas être représentés dans votre jeu de caractères par défaut. Vous risquez donc de ne pas pouvoir vous connecter.\n\nSouhaitez-vous revenir en arrière et résoudre ce problème ?"},
		{"ERR_YOUR_PASSWORD_EXPIRED",						"Votre mot de passe a expiré. Saisissez-en un nouveau."},
		{"ERR_PROPERTY_VALUE_OUT_OF_RANGE",					"La valeur doit être comprise entre {0} et {1}."},
		{"ERR_SA_ODBC_DRIVER_NOT_INSTALLED",		   		"Le pilote ODBC de SQL Anywhere n'est pas correctement installé."},
		{"ERR_WELREDEX_JDBC_ODBC_DRIVER_NOT_INSTALLED",	"Le pilote JDBC-ODBC d'welreDex n'est pas correctement installé."},
		{"ERR_SA_ODBC_DRIVER_NO_LOADED",			  		"Le pilote ODBC de SQL Anywhere est installé, mais il n'a pas été chargé."},
		{"ERR_REINSTALL_THE_DRIVER",						"Réinstaller le pilote."},
		{"ERR_COULD_NOT_FIND_32_BIT_DBDSN",					"La version 32 bits de {0} est introuvable.\nCela peut se produire si les outils 32 bits ne sont pas installés ou si SQL Anywhere n'est pas inclus dans le chemin."},
		{"ERR_COULD_NOT_RUN_32_BIT_DBDSN",					"Un problème est survenu pendant l'exécution de la version 32 bits de {0}.\n\n{1}"},
		{"ERR_USER_DATASOURCE_ALREADY_EXISTS",				"Il existe déjà une source de données utilisateur de ce nom. Vous ne devez pas créer des sources de données utilisateur et système du même nom."},
		{"ERR_SYSTEM_DATASOURCE_ALREADY_EXISTS",			"Il existe déjà une source de données système de ce nom. Vous ne devez pas créer des sources de données utilisateur et système du même nom."},

		{"Network",									"Réseau"},

		{"NETWORK_TCP",								"TCP/&IP"},
		{"NETWORK_SECURITY",						"&Cryptage des paquets :"},

		{"TCP_TITLE",								"Propriétés TCP"},
		{"NETWORK_TCPIP_PROTOCOL_OPTIONS",			"Options du protocole &TCP/IP :"},

		{"NETWORK_PING_TITLE",						"Ping de l'hôte"},
		{"NETWORK_RECENT_BUTTON",					"&Récent"},
		{"NETWORK_NOTHING_TO_PING",					"Indiquez un nom d'hôte avant de tenter d'effectuer un ping."},
		{"NETWORK_PING_ADDRESS_MSG",				"Tentative d'exécution d'un ping sur {0}"},
		{"NETWORK_PING_N_HOSTS_MSG",				"Tentative d'exécution d'un ping sur {0} hôtes"},
		{"NETWORK_PING_SUCCESS_MSG",				"Ping réussi sur {0}"},
		{"NETWORK_PING_ALL_HOSTS_SUCCESS_MSG",		"Ping réussi sur tous les hôtes"},
		{"NETWORK_PING_FAILURE_MSG",				"Impossible d\u0092effectuer un ping sur {0}."},
		{"NETWORK_PING_UNKNOWN_HOST",				"Cet hôte est inconnu."},
		{"NETWORK_PING_HOST_DID_NOT_RESPOND",		"Cet hôte est connu mais n'a pas répondu à la demande ping."},

		{"SQLA_NETWORK_BROADCAST_DESC",				"Adresse de diffusion IP à utiliser pour trouver les serveurs. L'adresse de diffusion par défaut est créée à partir de l'adresse IP locale et du masque de sous-réseau."},
		{"SQLA_NETWORK_CLIENT_PORT_DESC",			"Port TCP/IP sur lequel l'application cliente communique avec le serveur. Vous pouvez spécifier un seul port, plusieurs ports ou des plages de ports. N'utilisez cette option que si des restrictions l'imposent au niveau du pare-feu."},
		{"SQLA_NETWORK_DO_BROADCAST_DESC",			"Attribuez la valeur ALL à cette option pour opérer une diffusion UDP à la recherche du serveur de base de données. Spécifiez DIRECT pour limiter la diffusion aux seuls hôtes répertoriés dans l'option de protocole HOST. Spécifiez NONE pour ignorer la diffusion UDP et vous connecter à l'aide des informations des paramètres de connexion Host et ServerName."},
		{"SQLA_NETWORK_HOST_DESC",					"Adresse du serveur de base de données. Il peut s'agir d'un nom d'ordinateur, d'une adresse IP ou d'une adresse IPv6. Facultatif : chaque adresse peut inclure deux-points suivis d'un numéro de port. Vous pouvez spécifier plusieurs adresses en les séparant par des virgules."},
		{"SQLA_NETWORK_LDAP_DESC",					"Attribuez la valeur YES à cette option pour activer la prise en charge des noms LDAP sur le serveur. La valeur NO désactive cette prise en charge."},
		{"SQLA_NETWORK_LOCAL_ONLY_DESC",			"Attribuez la valeur YES à cette option pour limiter les connexions aux serveurs d'exécutant sur un ordinateur local."},
		{"SQLA_NETWORK_MY_IP_DESC",					"Adresse IP associée à l'adaptateur réseau à utiliser pour se connecter au serveur de base de données. Vous pouvez spécifier une seule adresse ou une liste d'adresses séparées par des virgules. Attribuez la valeur NONE à cette option pour ignorer l'opération de détermination des informations d'adressage du client."},
		{"SQLA_NETWORK_PORT_DESC",					"Port sur lequel s'exécute le serveur de base de données. Vous pouvez spécifier un seul port, une liste ou une plage de numéros de port."},
		{"SQLA_NETWORK_RECEIVE_BUFFER_SIZE_DESC",	"Taille du buffer de réception utilisé par la pile TCP/IP. Taille maximale que vous pouvez spécifier : 1 Mo."},
		{"SQLA_NETWORK_SEND_BUFFER_SIZE_DESC",		"Taille du buffer d'envoi utilisé par la pile TCP/IP. Taille maximale que vous pouvez spécifier : 1 Mo."},
		{"SQLA_NETWORK_TIMEOUT_DESC",				"Durée d'attente d'une réponse, en secondes."},
		{"SQLA_NETWORK_VERIFY_SERVER_NAME_DESC",	"Attribuez la valeur YES à cette option pour que le client vérifie que le nom du serveur connecté correspond à celui spécifié par la propriété de connexion ServerName."},
		{"SQLA_NETWORK_OTHER_DESC",					"Les autres options peuvent être spécifiées ici. Elles doivent l'être sous la forme d'une séquence de paires clé=valeur séparées par des points-virgules."},
	};

    /**
     * The signature matches the getContents method that java.util.ListResourceBundle asks
     * subclasses to supply: an array of rows, each a two-element array with the key at index 0 and
     * the value at index 1. Every row here has a String in both places, although the Object
     * element type would allow other values. A "\n" inside a value, as in
     * SA_ERR_NEED_HOST_FOR_CLOUD or SA_WARN_DBF_IS_NOT_ABSOLUTE, splits the message into separate
     * lines. Pairs such as SHOW_ADVANCED_BTTN and HIDE_ADVANCED_BTTN share the mnemonic "&v" and
     * differ only in the ">>" and "<<" suffix, so their text should change together.
     */
    public Object [][] getContents() {
		// Returns the same static array on every call rather than a copy. It is built once when
		// the class is initialised and shared by all instances, and callers must only read it,
		// because a change to any row would be seen by every later caller of this method.
		return _contents;
    }
}
