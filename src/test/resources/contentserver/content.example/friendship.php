Friends first
Friends second
